/*
 * Looks up string values through the native method VxlcUA, but only while FileCacheManager reports
 * that it is enabled, and otherwise yields an empty string. resolveValue is the single entry
 * point: getDefaultValue and getJsonValue each pass a fixed key through it, and getJsonValue then
 * reads one field from the JSON text it gets back. It also holds one static change listener, which
 * setListener installs and notifyListener fires.
 */
package com.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yjyqtn.NativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.mediation.mediation.sdk.FileCacheManager;
import app.core.util.runtime.support.Logger2;

public final class ConfigManager {
    private ConfigManager() {
    }

    public interface ConfigListener {
        void onChanged();
    }

    /**
     * Holds one listener shared by the whole process; setListener replaces it, and notifyListener
     * does nothing while it is null.
     */
    private static ConfigListener listener;

    public static String resolveValue(String raw) {
       Logger2.log(HexDecryptUtils.decrypt(new byte[]{},0x36), HexDecryptUtils.decrypt(new byte[]{},0xca)+raw);

        if (FileCacheManager.getInstance().isEnabled()) {
            String ret = VxlcUA(raw);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{},0x18), HexDecryptUtils.decrypt(new byte[]{},0x2c)+ raw + Base64DecryptUtils.decrypt(new byte[]{},0xf1) + ret);
            // Callers never receive null, because a null native result is turned into "".
            return ret!=null?ret:"";
        }
        return "";
    }

    public static void notifyListener() {
        if (listener != null) {
            listener.onChanged();
        }
    }


    // Resolves the value for the given key in native code.
    public static native String VxlcUA(String key);

    public static String getDefaultValue() {
       return resolveValue(HexDecryptUtils.decrypt(new byte[]{},0x7a));
    }

    public static void initSdk(){
        NativeBridge.initialize();
    }

    public static void setListener(ConfigListener l) {
        listener = l;
    }

    /**
     * A missing key, an empty lookup result or malformed JSON all give "". Any other value is
     * turned into text by concatenation, so the JSON {"a":3} with key "a" gives "3".
     */
    public static String getJsonValue(String key) {
        String jsonStr = resolveValue(HexDecryptUtils.decrypt(new byte[]{},0x9));
        String str = "";
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has(key)) {
                    str = jsonObject.get(key) + "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},0x22), Base64DecryptUtils.decrypt(new byte[]{},0x59)+key+Base64DecryptUtils.decrypt(new byte[]{},0xc3)+str);
        return str;
    }
}
