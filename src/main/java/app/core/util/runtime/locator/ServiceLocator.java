/*
 * Builds one map from type to registered instances when the class loads, from three registries in
 * a fixed order; a type held by an earlier registry is skipped in the later ones. get then reads
 * the first value in that type's SparseArray.
 */
package app.core.util.runtime.locator;

import android.util.SparseArray;

import com.obravex.ProviderRegistry;
import com.telvavio.ComponentRegistry;

import java.util.HashMap;
import java.util.Map;

import app.core.util.runtime.common.EmptyPlaceholder;

// Looks services up by type in the registries that the app ships (the classes implementing the
// registry interface); the first registry that holds a type wins.
public final class ServiceLocator {
    /**
     * This argument order decides which registry wins a type that more than one of them holds.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator(
            new com.services.ServiceLocator(), new ProviderRegistry(), new ComponentRegistry());

    public final HashMap<Class, SparseArray<Object>> entries = new HashMap<>();

    public ServiceLocator(EmptyPlaceholder... registries) {
        for (EmptyPlaceholder registry : registries) {
            for (Map.Entry<Class, SparseArray<Object>> e : registry.backStack().entrySet()) {
                if (!entries.containsKey(e.getKey())) {
                    entries.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    // The first instance registered for the type, or null.
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        SparseArray<Object> list = entries.get(type);
        // SparseArray keeps its keys sorted, so valueAt(0) is the instance under the smallest key.
        // A missing or empty list gives null.
        return list == null || list.size() == 0 ? null : (T) list.valueAt(0);
    }
}
