package ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache.logging;

import android.util.Log;

/** The storage's debug log. */
public final class WaLog {
    private WaLog() {
    }

    public static void log(String message) {
        Log.d("WaLog", message);
    }
}
