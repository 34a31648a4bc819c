// Stand-in for the game SDK's HMAC-SHA1 helper. The SDK's own key is not in the tree; this one
// keys the MAC with the class name.
package com.xiaomi.gamecenter.sdk.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSHA1Encryption {
    public static byte[] encrypt(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec("HmacSHA1Encryption".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
