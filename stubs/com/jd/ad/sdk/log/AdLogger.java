// Stand-in for the JD ad SDK's logger (outside code).
package com.jd.ad.sdk.log;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
