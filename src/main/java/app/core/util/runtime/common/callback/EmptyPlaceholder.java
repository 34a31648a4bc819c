/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.core.util.runtime.common.callback;

public interface EmptyPlaceholder {
}
