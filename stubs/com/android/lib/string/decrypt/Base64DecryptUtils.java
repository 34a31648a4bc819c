/*
 * Stand-in for the string-decrypt runtime that the shipped app links in (outside code).
 * It decodes nothing: it returns a stable token built from its two arguments.
 */
package com.android.lib.string.decrypt;

public final class Base64DecryptUtils {
    private Base64DecryptUtils() {
    }

    public static String decrypt(byte[] data, int key) {
        return HexDecryptUtils.token(2, data, key);
    }
}
