package app.core.util.runtime.locator;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

import app.core.util.runtime.common.EmptyPlaceholder;

// Looks services up by type in the registries that the app ships (classes implementing the
// registry interface, loaded by name); a registry that is not in the build is skipped.
public final class ServiceLocator {
    public static final String[] REGISTRIES = {
            "com.services.ServiceLocator", "com.obravex.ProviderRegistry", "com.telvavio.ComponentRegistry"};
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final HashMap<Class, SparseArray<Object>> entries = new HashMap<>();

    public ServiceLocator() {
        for (String name : REGISTRIES) {
            try {
                EmptyPlaceholder registry = (EmptyPlaceholder) Class.forName(name).getDeclaredConstructor().newInstance();
                for (Map.Entry<Class, SparseArray<Object>> e : registry.backStack().entrySet()) {
                    if (!entries.containsKey(e.getKey())) {
                        entries.put(e.getKey(), e.getValue());
                    }
                }
            } catch (ClassNotFoundException e) {
                // not in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
    }

    // The first instance registered for the type, or null.
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        SparseArray<Object> list = entries.get(type);
        return list == null || list.size() == 0 ? null : (T) list.valueAt(0);
    }
}
