/*
 * Stand-in for the string-decrypt runtime that the shipped app links in (outside code).
 * It decodes nothing: it returns a stable token built from its two arguments
 * (a prefix, the key, and the bytes in hex), the same for the same call. The prefixes,
 * "h" here and "d" for Base64, are letters that date patterns accept, so a hidden date
 * pattern gives a stable text instead of failing.
 */
package com.android.lib.string.decrypt;

public final class HexDecryptUtils {
    private HexDecryptUtils() {
    }

    public static String decrypt(byte[] data, int key) {
        return token("h", data, key);
    }

    static String token(String prefix, byte[] data, int key) {
        StringBuilder token = new StringBuilder(prefix).append(key);
        if (data != null) {
            for (byte b : data) {
                token.append(String.format("%02x", b & 0xff));
            }
        }
        return token.toString();
    }
}
