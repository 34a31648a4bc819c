/*
 * Both flags are volatile, so a change made on one thread is seen by reads on other threads
 * without locking.
 */
package app.util.helper;

// Holds the ad runtime's debug and cover-bitmap switches that AdConstants hands on.
public final class AdHelper {
    public static volatile boolean debug;
    public static volatile boolean coverBitmap;

    public static void onDebugChanged(boolean on) {
        debug = on;
    }

    public static void onCoverBitmapChanged(boolean on) {
        coverBitmap = on;
    }
}
