/*
 * Wraps android.util.Log so that every level prints only while the static debug switch is on. The
 * switch starts off, because a static boolean defaults to false.
 */
package sdk.data.core.internal.common.util;

import android.util.Log;

public class DebugLog {
    public static boolean debugEnabled;

    public static void logError(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.e(tag, msg);
        }
    }

    /**
     * Logs the throwable's stack trace along with the message.
     */
    public static void logError(String tag, String msg, Throwable cause) {
        if (isDebugEnabled()) {
            Log.e(tag, msg, cause);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * The switch is static, so turning it on or off affects every caller at once.
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        DebugLog.debugEnabled = debugEnabled;
    }
}
