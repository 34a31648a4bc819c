/*
 * Each call fetches the Handler from AdConstants again instead of keeping it, so every post goes
 * to whatever Handler that getter returns at the time.
 */
package app.core.util.runtime.support;

import android.os.Handler;

import app.util.AdConstants;

// Posts tasks to the main thread, through the runtime's main-looper Handler.
public class MainHandler {
    public static Handler getHandler() {
        return AdConstants.getMainHandler();
    }

    public static void post(Runnable task) {
        getHandler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        getHandler().postDelayed(task, delayMillis);
    }
}
