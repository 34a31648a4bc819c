/*
 * Provides key-value storage over one MMKV instance opened in multi-process mode under an id built
 * by xorDecode, with typed getters and putters that each reopen it through getMMKV. init must run
 * before the accessors. It initializes MMKV when no root directory is set, runs migrateLegacy on
 * calls until one has completed, and then initializes AppInfoProvider.
 */
package app.core.util.runtime.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.tencent.mmkv.MMKV;

import app.util.AppInfoProvider;

public final class PrefsStore {
    private static boolean initialized = false;
    /**
     * Computed once at class load; xorDecode rewrites the given array in place.
     */
    private static final String storeId = new String(xorDecode(new byte[]{}, 29));

    private PrefsStore() {
    }

    /**
     * Runs only when the first int read is 0 and the first boolean read is false. If the default
     * MMKV's first int is 0, it copies a second int from the default MMKV; otherwise it imports a
     * whole SharedPreferences file into this store. Both branches end by writing a boolean true.
     */
    private static void migrateLegacy(Context context) {
        // Migrate MMKV data
        int storedValue = getInt(HexDecryptUtils.decrypt(new byte[]{}, 251), 0);
        boolean migrated = getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 248), false);
        if (storedValue == 0 && !migrated) {
            int legacyValue = MMKV.defaultMMKV().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 84), 0);
            if (legacyValue == 0) {
                int fallbackValue = MMKV.defaultMMKV().getInt(HexDecryptUtils.decrypt(new byte[]{}, 240), 0);
                putInt(Base64DecryptUtils.decrypt(new byte[]{}, 197), fallbackValue);
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 116), Context.MODE_PRIVATE);
                getMMKV().importFromSharedPreferences(sharedPreferences);
            }
            putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 44), true);
        }
    }

    private static byte[] xorDecode(byte[] xorBytes, Integer key) {
        // The shipped id bytes are stripped; an empty id stays empty.
        if (xorBytes.length == 0) {
            return xorBytes;
        }
        // Works from the end so each byte is XORed with the still-unchanged byte before it, then
        // byte 0 with the key. For example, {5, 6} with key 29 gives byte1 = 6^5 = 3 and byte0 =
        // 5^29 = 24, so {24, 3}.
        for (int i = xorBytes.length - 1; i > 0; --i) {
            xorBytes[i] ^= xorBytes[i - 1];
        }
        xorBytes[0] ^= key;
        return xorBytes;
    }

    public static void clear() {
        // clearAll removes every key in this store, including the values migrateLegacy wrote.
        getMMKV().clearAll();
    }

    public static boolean contains(String key) {
        return getMMKV().contains(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMMKV().getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return getMMKV().getFloat(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getMMKV().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getMMKV().getLong(key, defaultValue);
    }

    public static MMKV getMMKV() {
        // The instance is looked up on every call; MULTI_PROCESS_MODE lets several processes of
        // the app share the same file.
        return MMKV.mmkvWithID(storeId, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getString(String key, String defaultValue) {
        return getMMKV().getString(key, defaultValue);
    }

    public static void init(Context ctx) {
        if (!initialized) {
            // MMKV.initialize is skipped when a root directory is already set, so an earlier
            // initialization is kept.
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(ctx);
            }
            migrateLegacy(ctx);
        }

        // This call and the flag update run on every init call, while MMKV setup and migration run
        // only before the first completed call.
        AppInfoProvider.getInstance().init();
        initialized = true;
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }

    public static void putFloat(String key, float value) {
        getMMKV().putFloat(key, value);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static void remove(String key) {
        getMMKV().remove(key);
    }
}
