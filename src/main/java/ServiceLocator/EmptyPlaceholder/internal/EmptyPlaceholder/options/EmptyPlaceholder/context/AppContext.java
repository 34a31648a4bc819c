package ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.context;

/** The context that the options hold; the tree calls none of its members. */
public interface AppContext {
}
