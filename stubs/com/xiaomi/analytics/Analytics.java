// Stand-in for Xiaomi Analytics (an upload service): one instance per process whose trackers keep
// the events they are given in memory instead of sending them.
package com.xiaomi.analytics;

import android.content.Context;

import java.util.HashMap;

public class Analytics {
    public static Analytics instance;
    public boolean debugOn;
    public final HashMap<String, Tracker> trackers = new HashMap<>();

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void setDebugOn(boolean on) {
        debugOn = on;
    }

    public synchronized Tracker getTracker(String configKey) {
        Tracker tracker = trackers.get(configKey);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(configKey, tracker);
        }
        return tracker;
    }
}
