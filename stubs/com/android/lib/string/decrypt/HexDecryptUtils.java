/*
 * Stand-in for the string-decrypt runtime that the shipped app links in (outside code).
 * It decodes nothing: it returns a stable token built from its two arguments, the same for
 * the same call: "#", then 1 here (2 for Base64), the key as three digits and the sum of the
 * bytes modulo 100 as two digits. A token is a colour, a date pattern of literals only, and a
 * file, asset, preference, JSON, extra or header name.
 */
package com.android.lib.string.decrypt;

public final class HexDecryptUtils {
    private HexDecryptUtils() {
    }

    public static String decrypt(byte[] data, int key) {
        return token(1, data, key);
    }

    static String token(int kind, byte[] data, int key) {
        int sum = 0;
        if (data != null) {
            for (byte b : data) {
                sum += b & 0xff;
            }
        }
        return String.format("#%d%03d%02d", kind, key, sum % 100);
    }
}
