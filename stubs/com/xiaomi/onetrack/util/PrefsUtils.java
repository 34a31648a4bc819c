// Stand-in for OneTrack's preferences: the cached (encrypted) upload key and the time it was saved.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.app.AppContextHolder;

public final class PrefsUtils {
    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("onetrack", Context.MODE_PRIVATE);
    }

    public static String getSecretConfig() {
        return prefs().getString("secret_config", null);
    }

    public static void putSecretConfig(String value) {
        prefs().edit().putString("secret_config", value).apply();
    }

    public static void putSecretConfigTime(long time) {
        prefs().edit().putLong("secret_config_time", time).apply();
    }
}
