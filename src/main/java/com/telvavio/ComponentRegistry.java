package com.telvavio;

import android.util.SparseArray;

import java.util.HashMap;

import SdkRoot.core.common.internal.registry.ClassRegistryProvider;
import SdkRoot.core.common.internal.registry.constants.AdConstants;
import SdkRoot.core.component.RegisteredComponent;

public final class ComponentRegistry implements ClassRegistryProvider {
    public static final HashMap<Class, SparseArray<Object>> classRegistry = new HashMap<>();

    static {
        SparseArray<Object> components = new SparseArray<>();
        components.put(0, new RegisteredComponent());
        classRegistry.put(AdConstants.class, components);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getClassRegistry() {
        return classRegistry;
    }
}
