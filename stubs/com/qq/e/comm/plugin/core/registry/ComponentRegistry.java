// Stand-in for the GDT ad SDK's component registry (outside code): one component of each type
// per ad, made on first use.
package com.qq.e.comm.plugin.core.registry;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
    private static final Map<String, Object> components = new HashMap<>();

    public static synchronized <T> T get(String id, Class<T> type) {
        String key = id + "/" + type.getName();
        Object component = components.get(key);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            components.put(key, component);
        }
        return type.cast(component);
    }
}
