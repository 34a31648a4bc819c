/*
 * Declares a contract for supplying a map from classes to sparse arrays of objects.
 */
package app.core.util.runtime.common;

import android.util.SparseArray;

import java.util.HashMap;

public interface EmptyPlaceholder {
    HashMap<Class, SparseArray<Object>> backStack();
}
