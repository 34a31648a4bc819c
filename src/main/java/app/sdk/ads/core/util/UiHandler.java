package app.sdk.ads.core.util;

import app.core.util.runtime.support.AdManager2;

/** Runs a task on the main thread after a delay. */
public class UiHandler {
    public static void postDelayed(Runnable task, long delayMillis) {
        AdManager2.postDelayed(task, delayMillis);
    }
}
