package com.qq.ads.comm.plugin.util;

import android.os.Build;

// The device and system facts sent with a request: maker, model, Android release and API level.
public class SystemInfo {
    public static String getInfo() {
        // Joined with slashes, so release 13 at API level 33 ends the text with /13/33.
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT;
    }
}
