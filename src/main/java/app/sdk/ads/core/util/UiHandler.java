package app.sdk.ads.core.util;

import app.launch.AppGlobals;

/** Runs a task on the main thread after a delay. */
public class UiHandler {
    public static void postDelayed(Runnable task, long delayMillis) {
        AppGlobals.mainHandler.postDelayed(task, delayMillis);
    }
}
