/*
 * Turns a Base64 string into UTF-8 text in one step; malformed Base64 makes Base64.decode throw
 * IllegalArgumentException, which reaches the caller.
 */
package app.sdk.core.util.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes the Base64 payload of a server answer (the real-name result's data field) to its JSON text. */
public final class PayloadDecoder {
    private PayloadDecoder() {
    }

    public static String decode(String payload) {
        return new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
