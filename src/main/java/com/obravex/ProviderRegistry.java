/*
 * Holds a shared, class-keyed table of instances, filled once at class load with a single
 * DeviceProbe at index 0, and hands out that same map through backStack.
 */
package com.obravex;

import android.util.SparseArray;

import java.util.HashMap;

import app.util.DeviceProbe;
import app.core.util.runtime.common.EmptyPlaceholder;

public final class ProviderRegistry implements EmptyPlaceholder {

    /**
     * Public and mutable, so entries added elsewhere show up through backStack.
     */
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    // Maps each registered class to its instances, keyed by index.
    static {
        SparseArray<Object> config = new SparseArray<>();
        config.put(0, new DeviceProbe());
        providers.put(DeviceProbe.class, config);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> backStack() {
        // Returns the live static map, not a copy.
        return providers;
    }

}
