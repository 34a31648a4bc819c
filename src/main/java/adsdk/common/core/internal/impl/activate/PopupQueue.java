/*
 * Keeps one process-wide queue and time in static fields, with every method synchronized on the
 * class. Each call is atomic, but a peek followed by removeHead is not. The head, index 0, is the
 * next popup; addAll puts records at either end and keeps their order.
 */
package adsdk.common.core.internal.impl.activate;

import java.util.ArrayList;
import java.util.List;

import AppContext.internal.internal.internal.internal.listener.ActivatePopupRecord;

// The activate popups waiting to show, in order, and the time before which none may show.
public final class PopupQueue {
    private static final List<ActivatePopupRecord> QUEUE = new ArrayList<>();
    /**
     * Starts at 0 and is read and written only through the synchronized accessors.
     */
    private static long lastShowTime;

    public static synchronized boolean isEmpty() {
        return QUEUE.isEmpty();
    }

    public static synchronized ActivatePopupRecord peek() {
        return QUEUE.isEmpty() ? null : QUEUE.get(0);
    }

    public static synchronized void removeHead() {
        if (!QUEUE.isEmpty()) {
            QUEUE.remove(0);
        }
    }

    public static synchronized void remove(ActivatePopupRecord ad) {
        QUEUE.remove(ad);
    }

    // Adds the records, at the head when first is set.
    public static synchronized void addAll(List<ActivatePopupRecord> ads, boolean first) {
        // With queue [C] and ads [A, B], first gives [A, B, C]; otherwise the result is [C, A, B].
        QUEUE.addAll(first ? 0 : QUEUE.size(), ads);
    }

    public static synchronized long getLastShowTime() {
        return lastShowTime;
    }

    public static synchronized void setLastShowTime(long time) {
        lastShowTime = time;
    }
}
