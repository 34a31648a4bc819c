package ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder.handlers;

/** A handler that the options hold; the tree calls none of its members. */
public interface EmptyPlaceholder {
}
