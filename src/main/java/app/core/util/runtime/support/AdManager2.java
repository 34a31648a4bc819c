package app.core.util.runtime.support;

import android.os.Handler;

import app.util.AdConstants;

// Posts tasks to the main thread, through the runtime's main-looper Handler.
public class AdManager2 {
    public static Handler layoutCache() {
        return AdConstants.getApplicationHandler();
    }

    public static void application(Runnable task) {
        layoutCache().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        layoutCache().postDelayed(task, delayMillis);
    }
}
