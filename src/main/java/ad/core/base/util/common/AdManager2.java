/*
 * Posts delayed tasks to the main looper through one shared Handler, and stores the last placement
 * on a singleton.
 */
package ad.core.base.util.common;

import android.os.Handler;
import android.os.Looper;

/** Runs the ad layer's delayed steps on the main thread, and keeps the placement last shown. */
public class AdManager2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final AdManager2 manager = new AdManager2();
    /**
     * Public and unsynchronized, so the last setPlacement call wins.
     */
    public String placement;

    public static void postDelayed(Runnable task, long delayMs) {
        // Tasks run on the main thread after at least delayMs; nothing here keeps a handle to
        // cancel them.
        handler.postDelayed(task, delayMs);
    }

    public static AdManager2 getManager() {
        return manager;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
