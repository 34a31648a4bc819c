// Stand-in for OneTrack's byte/text codec (Base64, no line breaks).
package com.xiaomi.onetrack.config;

import android.util.Base64;

public final class ByteStringCodec {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
