/*
 * Reads and writes single values in one private preferences file, privacy_prefs, handling only
 * long and boolean values.
 */
package com.landeno.privacyview;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept in the app's preferences; the default's type chooses how a value is read. */
public class SPUtil {
    private static final String FILE_NAME = "privacy_prefs";

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        }
        // Any default that is not a Long is cast to Boolean, so defaults must be Long or Boolean;
        // a String default throws ClassCastException, and a null default throws on unboxing.
        return prefs.getBoolean(key, (Boolean) defaultValue);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putBoolean(key, (Boolean) value);
        }
        // apply writes to disk in the background and returns at once, and get sees the new value
        // straight away.
        editor.apply();
    }
}
