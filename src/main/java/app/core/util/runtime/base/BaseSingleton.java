/*
 * Keeps a map from class to instance, guarded by the synchronized getInstance, which creates an
 * instance by reflection on a miss and caches it for all later calls.
 */
package app.core.util.runtime.base;

import java.util.HashMap;

// Base of the runtime's singletons: one instance per subclass, made on first request through its
// no-argument constructor.
public class BaseSingleton {
    public static final HashMap<Class<?>, BaseSingleton> instances = new HashMap<>();

    public static synchronized BaseSingleton getInstance(Class<? extends BaseSingleton> type) {
        BaseSingleton instance = instances.get(type);
        if (instance == null) {
            try {
                // A subclass with no accessible no-argument constructor fails here. The cause is
                // wrapped in an IllegalStateException that carries the class name, and nothing is
                // cached.
                instance = type.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(type.getName(), e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
