// Stand-in for the game SDK's MD5 helper: the digest, and as lower-case hex.
package com.xiaomi.gamecenter.sdk.utils;

import com.xiaomi.gamecenter.channel.st.st.HexUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hexDigest(byte[] data) {
        return HexUtils.toHexString(digest(data));
    }

    public static String digestString(byte[] data) {
        return hexDigest(data);
    }
}
