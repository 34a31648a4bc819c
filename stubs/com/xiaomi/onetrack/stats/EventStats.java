// Stand-in for OneTrack's event statistics: counts the events stored, by name.
package com.xiaomi.onetrack.stats;

import com.xiaomi.onetrack.base.TrackEvent;

import java.util.concurrent.ConcurrentHashMap;

public final class EventStats {
    private static final EventStats INSTANCE = new EventStats();
    public final ConcurrentHashMap<String, Integer> counts = new ConcurrentHashMap<>();

    public static EventStats getInstance() {
        return INSTANCE;
    }

    public void record(TrackEvent event) {
        counts.merge(event.getName(), 1, Integer::sum);
    }
}
