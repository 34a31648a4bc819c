// Stand-in for the Xiaomi ad SDK's log (outside code).
package com.xiaomi.ad.common.util;

import android.util.Log;

public final class MLog {
    private MLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
