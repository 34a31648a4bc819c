/*
 * Forwards named events to the analytics manager, passing the application object from the file
 * cache manager as context. Each public reporting method wraps its work in a catch of Throwable
 * that only prints the stack trace, so an analytics failure never reaches the caller. Parameters
 * are either turned into strings, built from config-resolved values for one specific event, or
 * passed through as given.
 */
package com.galriren;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.brinotix.analytics.AnalyticsManager;
import com.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import app.ads.mediation.mediation.sdk.FileCacheManager;

public final class AnalyticsReporter {
    private static boolean enabled;

    private AnalyticsReporter() {
    }

    public static void reportEvent(String event, Map<String, ?> params) {
        try {
            HashMap<String, String> values = new HashMap<>();
            // A null params map still sends the event, with an empty value map rather than an
            // exception.
            if (params != null) {
                for (String key : params.keySet()) {
                    // Appending "" converts each value with String.valueOf semantics, so a null
                    // value is stored as the text null rather than skipped.
                    values.put(key, params.get(key) + "");
                }
            }
            AnalyticsManager.getInstance().event(FileCacheManager.getInstance().getApplication(), event, values);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public static void reportDeviceEvent(String event) {
        try {
            // Only the event name matching this decrypted constant gets the four extra parameters;
            // TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(event, HexDecryptUtils.decrypt(new byte[]{}, 38))) {
                HashMap<String, String> param = new HashMap<>();
                // Each key is a decrypted constant, and each value comes from
                // ConfigManager.resolveValue at the moment of reporting.
                param.put(HexDecryptUtils.decrypt(new byte[]{}, 24), ConfigManager.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 167)));
                param.put(Base64DecryptUtils.decrypt(new byte[]{}, 105), ConfigManager.resolveValue(HexDecryptUtils.decrypt(new byte[]{}, 14)));
                param.put(Base64DecryptUtils.decrypt(new byte[]{}, 191), ConfigManager.resolveValue(HexDecryptUtils.decrypt(new byte[]{}, 169)));
                param.put(HexDecryptUtils.decrypt(new byte[]{}, 244), ConfigManager.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 200)));
                AnalyticsManager.getInstance().event(FileCacheManager.getInstance().getApplication(), event, param);
            } else {
                // Every other event goes through the overload that takes no parameter map.
                AnalyticsManager.getInstance().event(FileCacheManager.getInstance().getApplication(), event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void checkEnabled() {
        // Reads the flag without acting on it.
        boolean isEnabled = enabled;
    }

    public static void reportEventMap(String event, HashMap<String, String> map) {
        try {
            // The caller's map is handed over as is, with no copy and no string conversion, unlike
            // reportEvent.
            AnalyticsManager.getInstance().event(FileCacheManager.getInstance().getApplication(), event, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
