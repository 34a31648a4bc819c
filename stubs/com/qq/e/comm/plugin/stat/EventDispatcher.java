// Stand-in for the GDT ad SDK's event reporter (outside code): the statistics server is not
// here, so each event is kept in `events` (id, ad, value, parameters) in the order given.
package com.qq.e.comm.plugin.stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventDispatcher {
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    public static class Event {
        public final int id;
        public final Object info;
        public final Integer value;
        public final Object params;

        Event(int id, Object info, Integer value, Object params) {
            this.id = id;
            this.info = info;
            this.value = value;
            this.params = params;
        }
    }

    public static void report(int id, Object info) {
        report(id, info, null, null, null);
    }

    public static void report(int id, Object info, Integer value) {
        report(id, info, value, null, null);
    }

    public static void report(int id, Object info, Integer value, EventParams params) {
        report(id, info, value, null, params);
    }

    /**
     * value2 is dropped here: Event has no field for it, so a check on it is impossible.
     */
    public static void report(int id, Object info, Integer value, Integer value2, EventParams params) {
        events.add(new Event(id, info, value, params));
    }

    /**
     * The request's time is not recorded; actionType becomes the Event's value.
     */
    public static void report(EventRequest request) {
        events.add(new Event(request.id, request.adInfo, request.actionType, request.params));
    }

    public static void reportNow(int id, Object info, Integer value) {
        report(id, info, value);
    }

    public static void reportNow(int id, Object info, Integer value, EventParams params) {
        report(id, info, value, params);
    }

    public static void reportDirect(int id, Object info, Integer value, EventParams params) {
        report(id, info, value, params);
    }

    public static void reportEvent(int id, EventParams params) {
        report(id, null, null, params);
    }
}
