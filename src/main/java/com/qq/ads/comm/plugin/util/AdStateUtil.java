/*
 * Chooses the chain of ad-source codes for an ad and stores and reads a per-position enable flag.
 * getAdType reads a per-position config int under one of two keys picked by ConfigChecker. Any
 * value above 10000 is indirect and is resolved through ConfigCenter into a media channel.
 * getAdChain combines isNativeAd, shouldUseServer and the type into a stack of codes, reports
 * which channel was picked and keeps the last channel in static state. saveAdStatus writes the
 * resolved flag to SharedPreferences, and isAdEnabled reads it back for indirect positions, so
 * those positions read as disabled until saveAdStatus has run.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.checker.ConfigChecker;
import com.qq.e.comm.plugin.codec.JsonCodec;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.core.registry.AdSourceHolder;
import com.qq.e.comm.plugin.core.registry.ComponentRegistry;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStateUtil {

    public static final String LOG_TAG;
    /**
     * Integer.MIN_VALUE means no channel has been recorded yet. The field is static, so the
     * comparison in getAdChain spans all ads in the process.
     */
    public static int lastMediaChannel = Integer.MIN_VALUE;

    /**
     * Ads that match neither ConfigChecker type get 0. The others get the per-position value under
     * their type's key, or 1 when it is not configured.
     */
    public static int getAdType(AdData adData) {
        String key;
        if (ConfigChecker.isPrimaryType(adData)) {
            key = HexDecryptUtils.decrypt(new byte[]{}, 88);
        } else if (ConfigChecker.isSecondaryType(adData)) {
            key = Base64DecryptUtils.decrypt(new byte[]{}, 191);
        } else {
            return 0;
        }
        return GdtContext.getInstance().getConfig().getInt(key, adData.getPosId(), 1);
    }

    public static boolean isNativeAd(AdData adData) {
        return AdFilters.passesAllFilters(AdInfo.from(adData));
    }

    /**
     * The ext info is parsed, decoded by JsonCodec, and one field is read as a JSON string. That
     * string's own field is then read as a further JSON string. The result is true only if that
     * innermost object has at least one key. optString gives "" for a missing field, and new
     * JSONObject("") throws, so a missing field at either level ends in false.
     */
    public static boolean hasExtraInfo(AdData adData) {
        String extInfo = adData.getExtInfo();
        if (TextUtils.isEmpty(extInfo)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(extInfo);
            JSONObject nativeInfoJObj = JsonCodec.getInstance().decode(jsonObject);
            String nativeInfo = nativeInfoJObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            if (!TextUtils.isEmpty(nativeInfo)) {
                String nativeExtInfo = new JSONObject(nativeInfo).optString(Base64DecryptUtils.decrypt(new byte[]{}, 163));
                return new JSONObject(nativeExtInfo).length() > 0;
            }
        } catch (JSONException ignored) {
        }

        return false;
    }

    /**
     * An ad with ext info gets hasExtraInfo's answer, and an ad without ext info gets false.
     */
    public static boolean shouldUseServer(AdData adData) {
        boolean hasExtInfo = TextUtils.isEmpty(adData.getExtInfo()) ^ true;
        boolean result = true;
        if (hasExtInfo) {
            result = hasExtraInfo(adData);
        } else {
            String key = ConfigChecker.isPrimaryType(adData)
                    ? Base64DecryptUtils.decrypt(new byte[]{}, 208)
                    : HexDecryptUtils.decrypt(new byte[]{}, 7);
            int value = GdtContext.getInstance().getConfig().getInt(key, adData.getPosId(), 1);
            boolean enabled;
            if (value == 1) {
                enabled = true;
            } else {
                enabled = false;
            }
            if (!hasExtInfo || !enabled || DeviceUtil.isLowEndDevice()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * True exactly when the type is an indirect value that getAdChain resolves through
     * ConfigCenter.
     */
    public static boolean isThirdPartyAd(AdData adData) {
        return getAdType(adData) > 10000;
    }

    /**
     * push adds to the head, so 10 always sits at the bottom and the chosen source, if any, is
     * peeked first. For example, a native, server-eligible ad whose type is 3 gives [3, 10].
     * isNativeAd and shouldUseServer run again in the later branches, so they are evaluated more
     * than once per call.
     */
    public static Deque<Integer> getAdChain(AdData adData) {
        boolean nativeAd = isNativeAd(adData);
        boolean serverAd = shouldUseServer(adData);
        int adType = getAdType(adData);

        // Types above 10000 are resolved to a media channel through the config center
        if (adType > 10000) {
            int mediaChannel = ConfigCenter.getInstance().getInt(adData.getAppId(), String.valueOf(adType), 0);

            if (mediaChannel > 0) {
                // Bit flags: 1 is always set, 2 marks a server ad and 4 marks a native ad, so an
                // ad that is both gives 7.
                int mode = 1;
                if (serverAd) {
                    mode = 1 | 2;
                }
                if (nativeAd) {
                    mode |= 4;
                }
                Logger2.log(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 144), mediaChannel, mode);
                EventDispatcher.report(9411106, AdInfo.from(adData), mediaChannel, mode, null);
                // Reports 0 when the channel matches the previous call and 1 when it differs. The
                // very first resolved channel is not compared.
                if (lastMediaChannel != Integer.MIN_VALUE) {
                    EventDispatcher.report(9411104, AdInfo.from(adData), lastMediaChannel == mediaChannel ? 0 : 1);
                }
                lastMediaChannel = mediaChannel;
            }
        }
        Deque<Integer> chain = new LinkedList<>();
        chain.push(10);
        if (nativeAd && serverAd) {
            if (adType > 10000) {
                int mediaChannel = ConfigCenter.getInstance().getInt(adData.getAppId(), String.valueOf(adType), 0);
                if (mediaChannel > 0) {
                    adData.setMediaChannel(mediaChannel);
                    // The source code joins type and channel, so type 10001 with channel 3 gives
                    // 1000103.
                    ComponentRegistry.get(adData.getUniqueId(), AdSourceHolder.class).setSourceCode(adType * 100 + mediaChannel);
                }
                // From here the channel stands in for the type, so a channel of 0 or one other
                // than 2 or 3 leaves only 10 in the chain.
                adType = mediaChannel;
            }
            if (adType == 3) {
                chain.push(3);
            } else if (adType == 2) {
                chain.push(2);
            }
        } else if (isNativeAd(adData)) {
            chain.push(3);
        } else if (shouldUseServer(adData)) {
            chain.push(2);
        }

        return chain;
    }

    /**
     * Empty ids are logged and nothing is stored. An indirect value is resolved with adData's app
     * id rather than the appId argument, so adData must be non-null in that case. apply writes
     * asynchronously.
     */
    public static void saveAdStatus(String appId, String posId, AdData adData) {
        if (TextUtils.isEmpty(posId) || TextUtils.isEmpty(appId)) {
            Logger2.logError(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 34) + posId + Base64DecryptUtils.decrypt(new byte[]{}, 166) + appId);
            return;
        }
        int enabledInCloud = GdtContext.getInstance().getConfig().getInt(appId, posId, 0);
        if (enabledInCloud > 10000) {
            enabledInCloud = ConfigCenter.getInstance().getInt(adData.getAppId(), String.valueOf(enabledInCloud), 0);

        }
        GdtContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 113), Context.MODE_PRIVATE)
                .edit()
                .putInt(buildPrefKey(appId, posId), enabledInCloud)
                .apply();
    }

    /**
     * Only an exact 1 counts as enabled. Direct values are read live, while indirect ones use the
     * value saved by saveAdStatus, which defaults to 0.
     */
    public static boolean isAdEnabled(String appId, String posId) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            Logger2.logError(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 253) + appId + Base64DecryptUtils.decrypt(new byte[]{}, 99) + posId);
            return false;
        }
        int status = GdtContext.getInstance().getConfig().getInt(appId, posId, 0);
        int enabledInCloud;
        if (status > 10000) {
            enabledInCloud = GdtContext.getInstance().getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 113), Context.MODE_PRIVATE)
                    .getInt(buildPrefKey(appId, posId), 0);
        } else {
            enabledInCloud = status;
        }
        return enabledInCloud == 1;
    }

    /**
     * saveAdStatus and isAdEnabled must build identical keys through this method for the stored
     * flag to be found.
     */
    public static String buildPrefKey(String appId, String posId) {
        Object[] objArr = new Object[]{appId, posId};
        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 40), objArr);
    }


    static {
        LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 119);
    }
}
