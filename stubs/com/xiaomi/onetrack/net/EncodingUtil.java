// Stand-in for OneTrack's request encoding: header text as Base64, and whether a request can go out.
package com.xiaomi.onetrack.net;

import android.util.Base64;

import com.xiaomi.onetrack.policy.NetworkStatus;

import java.nio.charset.StandardCharsets;

public final class EncodingUtil {
    public static boolean isReady() {
        return NetworkStatus.isAvailable();
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
