// Stand-in for OneTrack's device-bound cipher of cached secrets: AES with a key made from the
// package name and the device's Android id.
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public final class ConfigCipher {
    public static String encrypt(Context context, String text) throws Exception {
        return ByteStringCodec.encode(CryptoUtils.encrypt(text.getBytes(StandardCharsets.UTF_8), deviceKey(context)));
    }

    public static String decrypt(Context context, String text) throws Exception {
        return new String(CryptoUtils.decrypt(ByteStringCodec.decode(text), deviceKey(context)), StandardCharsets.UTF_8);
    }

    public static byte[] deviceKey(Context context) throws Exception {
        String seed = context.getPackageName() + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8)), 16);
    }
}
