/*
 * Turns Base64 text into a Bitmap through BitmapUtils.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Bitmap;
import android.util.Base64;

// Decodes an image embedded as Base64 text; null when the text is no image.
public class BitmapUtil {
    public static Bitmap fromString(String data) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed text; that is caught
            // below and gives null.
            return BitmapUtils.decodeByteArray(Base64.decode(data, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
