package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.util.runtime.support.AdManager2;
import app.core.util.runtime.common.EmptyPlaceholder;

final public class ServiceLocator implements EmptyPlaceholder
{
    public final static HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static
    {
        SparseArray<Object> adManager2 = new SparseArray<>();
        adManager2.put(0, new AdManager2());
        services.put(AdManager2.class, adManager2);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> backStack()
    {
        return services;
    }
}
