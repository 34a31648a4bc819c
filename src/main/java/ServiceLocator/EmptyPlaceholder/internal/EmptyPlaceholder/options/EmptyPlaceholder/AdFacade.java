package ServiceLocator.EmptyPlaceholder.internal.EmptyPlaceholder.options.EmptyPlaceholder;

/** A part that the options hold; the tree calls none of its members. */
public interface AdFacade {
}
