/*
 * Wraps one named SharedPreferences file so callers can read and write strings, ints and longs by
 * key. The file is opened through the context that AdConstants supplies. Each write opens its own
 * editor and commits it with apply. apply returns before the value reaches disk, but reads through
 * the same object see the new value at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AdConfigReader {
    public SharedPreferences prefs;

    /**
     * Mode 0 is Context.MODE_PRIVATE. AdConstants.getContext must already return a non-null
     * context when this runs, or the constructor throws.
     */
    public AdConfigReader(String prefFile) {
        Context context = AdConstants.getContext();
        this.prefs = context.getSharedPreferences(prefFile, 0);
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The default comes back only when the key is absent. A key stored under another type makes
     * SharedPreferences throw ClassCastException instead.
     */
    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    /**
     * Removes every key in this one preference file only.
     */
    public void clear() {
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
}
