/*
 * Keeps one static map from a class to a SparseArray of instances keyed by int, seeded when the
 * class loads with a MainHandler at index 0, and backStack returns that same shared map.
 */
package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.util.runtime.support.MainHandler;
import app.core.util.runtime.common.EmptyPlaceholder;

final public class ServiceLocator implements EmptyPlaceholder
{
    public final static HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static
    {
        SparseArray<Object> adManager2 = new SparseArray<>();
        adManager2.put(0, new MainHandler());
        services.put(MainHandler.class, adManager2);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> backStack()
    {
        return services;
    }
}
