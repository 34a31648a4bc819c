/*
 * Holds a static map from a class to a SparseArray of instances. It is seeded at class load with
 * one AdConstants at key 0, and backStack exposes the map.
 */
package com.telvavio;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.util.runtime.common.EmptyPlaceholder;
import app.core.util.runtime.common.AdConstants;

public final class ComponentRegistry implements EmptyPlaceholder {
    public static final HashMap<Class, SparseArray<Object>> classRegistry = new HashMap<>();

    static {
        SparseArray<Object> components = new SparseArray<>();
        components.put(0, new AdConstants());
        classRegistry.put(AdConstants.class, components);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> backStack() {
        // This returns the shared static map itself, so changes made through it are seen by every
        // caller.
        return classRegistry;
    }
}
