/*
 * Builds the encrypted payloads this code sends: device facts, supported ad types and request
 * details are gathered into a JSONObject and serialized. The JSON text is encrypted with
 * CryptoUtils and Base64-encoded by encodeBase64Payload, and decodeBase64Payload reverses both
 * steps. The builders catch every exception and return "" instead of a partial payload.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import app.sdk.core.base.internal.util.device.DeviceUtils;
import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.common.CharsetConstants;
import com.qq.e.comm.plugin.checker.ConfigChecker;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.gdtnativead.NativeAdChecker;
import com.qq.e.comm.plugin.intersitial2.InterstitialChecker;
import com.qq.e.comm.plugin.network.UserAgentProvider;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayloadBuilder {

    public static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 9);

    /**
     * Collects an installed-package check, the user agent, position flags, an id and the ad-type
     * map from buildAdTypeSupport for the given position.
     */
    public static String buildDeviceReport(String pos) {
        try {
            JSONObject json = new JSONObject();
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 73), DeviceUtils.isPackageInstalled(GdtContext.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 40)));
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 70), UserAgentProvider.getUserAgent());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 201), AdFlagUtil.buildPosFlags(pos));
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 137), IdUtils.getId());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 142), buildAdTypeSupport(pos));
            String payload = json.toString();
            String encoded = encodeBase64Payload(payload);
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 102), payload, encoded);
            return encoded;
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
            return "";
        }
    }

    public static String buildRequestPayload(Map<String, Object> map) {
        // Dispatched before the try, so the event is counted even when building fails.
        EventDispatcher.report(1408000, null);
        try {
            int i;
            JSONObject json = new JSONObject();

            // flag first holds a settings key and is then reused as a marker: Integer 1 when that
            // setting equals 1, otherwise null.
            Object flag = new String(Base64DecryptUtils.decrypt(new byte[]{}, 51));
            String key = Base64DecryptUtils.decrypt(new byte[]{}, 195);
            // Only a String value under the key takes this branch; a null map, a missing key or
            // another type falls through to the default path below.
            if (map != null) {
                Object value = map.get(key);
                if (value instanceof String) {
                    i = AdConfigManager.getInstance().indexOf((String) value);
                    int size = AdConfigManager.getInstance().size();
                    // When enabled, the request also carries the token pair's second value and the
                    // Android ID.
                    if (1 == GdtContext.getInstance().getSettings().getInt((String) flag, 0)) {
                        flag = 1;
                    } else {
                        flag = null;
                    }
                    Pair tokenPair = GdtAdvBridge.getTokenPair();
                    // With no token pair, neither token field is written.
                    if (tokenPair != null) {
                        json.put(HexDecryptUtils.decrypt(new byte[]{}, 8), tokenPair.first);
                        if (flag != null) {
                            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), tokenPair.second);
                        }
                    }
                    if (flag != null) {
                        json.put(HexDecryptUtils.decrypt(new byte[]{}, 2), DeviceIdType.ANDROIDID.getValue(GdtContext.getInstance().getContext()));
                    }
                    json.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), SystemInfo.getInfo());
                    // Writes the config size plus the index, for example size 5 and index 2 give
                    // 7.
                    json.put(Base64DecryptUtils.decrypt(new byte[]{}, 134), size + i);
                    String payload = json.toString();
                    String encoded = encodeBase64Payload(payload);
                    Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 220), payload, encoded);
                    return encoded;
                }
            }
            // Default path: same fields as above, with index 0, so the count field is just the
            // size.
            i = 0;
            int size = AdConfigManager.getInstance().size();
            if (1 == GdtContext.getInstance().getSettings().getInt((String) flag, 0)) {
                flag = 1;
            } else {
                flag = null;
            }
            Pair tokenPair = GdtAdvBridge.getTokenPair();
            if (tokenPair != null) {
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 8), tokenPair.first);
                if (flag != null) {
                    json.put(Base64DecryptUtils.decrypt(new byte[]{}, 61), tokenPair.second);
                }
            }
            if (flag != null) {
                json.put(HexDecryptUtils.decrypt(new byte[]{}, 2), DeviceIdType.ANDROIDID.getValue(GdtContext.getInstance().getContext()));
            }
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), SystemInfo.getInfo());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 134), size + i);
            String payload = json.toString();
            String encoded = encodeBase64Payload(payload);
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 220), payload, encoded);
            return encoded;
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 获取应用中支持的广告类型
     */
    public static JSONObject buildAdTypeSupport(String pos) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(String.valueOf(AdPosType.SPLASH.value), 2);
        if (InterstitialChecker.isSupported(pos)) {
            json.put(String.valueOf(AdPosType.UNIFIED_INTERSTITIAL.value), 2);
        }
        if (NativeAdChecker.isSupported(pos)) {
            json.put(String.valueOf(AdPosType.NATIVEEXPRESSAD.value), 2);
        }

        Context context = GdtContext.getInstance().getContext();

        final String methodId = HexDecryptUtils.decrypt(new byte[]{}, 20);
        if (ConfigChecker.isEnabled(methodId, context, pos) && AdStateUtil.isAdEnabled(HexDecryptUtils.decrypt(new byte[]{}, 73), pos)) {
            json.put(String.valueOf(AdPosType.UNIFIED_INTERSTITIAL_FULLSCREEN.value), 2);
        }
        if (ConfigChecker.isEnabled(Base64DecryptUtils.decrypt(new byte[]{}, 161), context, pos) && AdStateUtil.isAdEnabled(HexDecryptUtils.decrypt(new byte[]{}, 107), pos)) {
            json.put(String.valueOf(AdPosType.REWARDVIDEOAD.value), 2);
        }
        return json;
    }

    /**
     * Empty input logs an error and returns "". Flag 10 is URL_SAFE (8) plus NO_WRAP (2) in
     * android.util.Base64, and the regex replaceAll removes further matched characters afterwards.
     */
    public static String encodeBase64Payload(String str) throws CryptoUtils.CryptoException {
        String encoded = "";
        if (TextUtils.isEmpty(str)) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 84));
            return encoded;
        }
        encoded = Base64.encodeToString(CryptoUtils.encrypt(str.getBytes(CharsetConstants.CHARSET)), 10).replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 83), "");
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 255) + str + Base64DecryptUtils.decrypt(new byte[]{}, 190) + encoded, new Object[0]);
        return encoded;
    }

    public static String decodeBase64Payload(String base64Encoded) throws CryptoUtils.CryptoException {
        if (!TextUtils.isEmpty(base64Encoded)) {
            // Uses the same flags as encoding. A null from decrypt yields "", as does empty input.
            byte[] byteArray = Base64.decode(base64Encoded, 10);
            byteArray = CryptoUtils.decrypt(byteArray);
            if (byteArray != null) {
                return new String(byteArray, CharsetConstants.CHARSET);
            }
        }
        return "";
    }
}
