package ServiceLocator.BaseCache.core.BaseCache.services;

/** One service of the loader's configuration (ActivityProvider); the tree calls none of its members. */
public interface ErrorHandler {
}
