// Stand-in for Xiaomi Analytics' tracker: keeps each tracked action with its event name.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    public final List<String> events = new ArrayList<>();
    public final List<Action> actions = new ArrayList<>();

    public synchronized void track(String event, Action action, LogEvent.IdType idType) {
        events.add(event);
        actions.add(action);
    }

    public void track(String event, Action action) {
        track(event, action, LogEvent.IdType.TYPE_DEFAULT);
    }
}
