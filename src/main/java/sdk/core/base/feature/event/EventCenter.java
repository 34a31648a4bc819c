/*
 * A singleton list of listeners, each of which gets every code passed to notifyResult, in the
 * order the listeners were added.
 */
package sdk.core.base.feature.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners of account events (a code each, 0 for a sign-in). */
public final class EventCenter {
    public interface ResultListener {
        void onResult(int code);
    }

    private static final EventCenter INSTANCE = new EventCenter();
    /**
     * Copy-on-write lets a listener be added during a notify without error; the running loop keeps
     * its old snapshot.
     */
    private final List<ResultListener> listeners = new CopyOnWriteArrayList<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are kept, so a listener added twice hears each code twice.
     */
    public void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    public void notifyResult(int code) {
        for (ResultListener listener : listeners) {
            listener.onResult(code);
        }
    }
}
