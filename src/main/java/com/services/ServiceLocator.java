package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.sdk.base.AdFacade;
import sdk.core.plugin.common.core.sdk.AdManager2;
import sdk.core.plugin.common.core.EmptyPlaceholder;

final public class ServiceLocator implements EmptyPlaceholder
{
    public final static HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static
    {
        SparseArray<Object> adManager2 = new SparseArray<>();
        adManager2.put(0, new AdFacade());
        services.put(AdManager2.class, adManager2);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices()
    {
        return services;
    }
}
