package com.obravex;

import android.util.SparseArray;

import java.util.HashMap;

import SdkRoot.core.core.AdListener;
import SdkRoot.core.internal.registry.core.SdkRoot.DeviceProbe;
import app.core.util.runtime.common.EmptyPlaceholder;

public final class ProviderRegistry implements EmptyPlaceholder {

    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    // Maps each registered class to its instances, keyed by index.
    static {
        SparseArray<Object> config = new SparseArray<>();
        config.put(0, new AdListener());
        providers.put(DeviceProbe.class, config);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> backStack() {
        return providers;
    }

}
