// Stand-in for OneTrack's logger: writes to android.util.Log; debug lines only when debugEnabled.
package com.xiaomi.onetrack.util;

import android.util.Log;

public final class LogUtil {
    public static boolean debugEnabled = false;

    public static String makeTag(String name) {
        return "OneTrack-" + name;
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
