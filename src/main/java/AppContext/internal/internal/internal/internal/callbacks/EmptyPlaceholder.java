/*
 * Declares a marker interface with no methods at all.
 */
package AppContext.internal.internal.internal.internal.callbacks;

public interface EmptyPlaceholder {
}
