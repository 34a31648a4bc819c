/*
 * Forwards to MainHandler.postDelayed, so the task runs on whatever Handler AdConstants supplies.
 */
package app.sdk.ads.core.util;

import app.core.util.runtime.support.MainHandler;

/** Runs a task on the main thread after a delay. */
public class UiHandler {
    public static void postDelayed(Runnable task, long delayMillis) {
        MainHandler.postDelayed(task, delayMillis);
    }
}
