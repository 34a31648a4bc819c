// Stand-in for Tencent's MMKV key-value store (an AAR with native code): each store is kept in a
// SharedPreferences file named after its id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    public static Context context;
    public static String rootDir;

    public final SharedPreferences prefs;

    public MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default", MULTI_PROCESS_MODE);
    }

    /**
     * The mode is ignored: each store is a private SharedPreferences file, not MMKV's
     * memory-mapped files under rootDir, so MULTI_PROCESS_MODE gives no sync between processes.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        if (context == null) {
            throw new IllegalStateException("MMKV not initialized");
        }
        return new MMKV(context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public int importFromSharedPreferences(SharedPreferences source) {
        Map<String, ?> all = source.getAll();
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
        }
        editor.commit();
        return all.size();
    }

    public boolean contains(String key) { return prefs.contains(key); }
    public void remove(String key) { prefs.edit().remove(key).commit(); }
    public void clearAll() { prefs.edit().clear().commit(); }
    public boolean getBoolean(String key, boolean def) { return prefs.getBoolean(key, def); }
    public float getFloat(String key, float def) { return prefs.getFloat(key, def); }
    public int getInt(String key, int def) { return prefs.getInt(key, def); }
    public long getLong(String key, long def) { return prefs.getLong(key, def); }
    public String getString(String key, String def) { return prefs.getString(key, def); }
    /**
     * Returns commit's boolean, unlike real MMKV, whose put methods return the Editor.
     */
    public boolean putBoolean(String key, boolean v) { return prefs.edit().putBoolean(key, v).commit(); }
    public boolean putFloat(String key, float v) { return prefs.edit().putFloat(key, v).commit(); }
    public boolean putInt(String key, int v) { return prefs.edit().putInt(key, v).commit(); }
    public boolean putLong(String key, long v) { return prefs.edit().putLong(key, v).commit(); }
    public boolean putString(String key, String v) { return prefs.edit().putString(key, v).commit(); }
}
