// Stand-in for OneTrack's schedule manager: notes when an upload broadcast last came in.
package com.xiaomi.onetrack.stats.schedule;

public final class ScheduleManager {
    private static final ScheduleManager INSTANCE = new ScheduleManager();
    public volatile long lastIntentTime;

    public static ScheduleManager getInstance() {
        return INSTANCE;
    }

    public void onIntentReceived() {
        lastIntentTime = System.currentTimeMillis();
    }
}
