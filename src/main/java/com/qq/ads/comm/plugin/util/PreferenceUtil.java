/*
 * Static wrappers around one SharedPreferences file opened in private mode (0) from the app
 * context that GdtContext holds, under a name taken from a decrypted constant. Each put opens a
 * new editor and calls apply, so the value is visible to readers at once while the disk write
 * happens in the background. Each get returns the given default when the key is absent; reading a
 * key stored under another type throws ClassCastException.
 */
package com.qq.ads.comm.plugin.util;

import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;

public class PreferenceUtil {
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static SharedPreferences getPreferences() {
        return GdtContext.getInstance().getAppContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[0], 181), 0);
    }

    public static void putIntPref(String strPrefKey, int iPrefValue) {
        getEditor().putInt(strPrefKey, iPrefValue).apply();
    }

    public static void putLongPref(String strPrefKey, long lPrefValue) {
        getEditor().putLong(strPrefKey, lPrefValue).apply();
    }

    public static void putStringPref(String strPrefKey, String strPrefValue) {
        getEditor().putString(strPrefKey, strPrefValue).apply();
    }

    public static void putBooleanPref(String strPrefKey, boolean bPrefVal) {
        getEditor().putBoolean(strPrefKey, bPrefVal).apply();
    }

    public static int getIntPref(String strKey, int defVal) {
        return getPreferences().getInt(strKey, defVal);
    }

    public static long getLongPref(String strKey, long defVal) {
        return getPreferences().getLong(strKey, defVal);
    }

    public static String getStringPref(String strKey, String defVal) {
        return getPreferences().getString(strKey, defVal);
    }

    public static boolean getBooleanPref(String strKey, boolean defValue) {
        return getPreferences().getBoolean(strKey, defValue);
    }
}
