// Stand-in for the game SDK's logger (outside code): writes to android.util.Log.
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

public final class Logger {
    public static final String DEF_TAG = "GameSdk";

    public static void d(String tag, String message) {
        Log.d(tag == null ? DEF_TAG : tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag == null ? DEF_TAG : tag, String.valueOf(message));
    }
}
