/*
 * Reports which configured apps are installed on the device, as a joined list of numeric ids. The
 * settings supply a string of id and package-name pairs. parseIdMap turns it into a map, and
 * joinInstalledIds keeps the ids whose package is installed. The result is cached against the
 * exact config string, so an unchanged config skips the package checks.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import app.sdk.core.base.internal.util.device.DeviceUtils;
import com.qq.e.comm.plugin.core.GdtContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppsHelper {

    /**
     * cachedResult holds the output computed for the config in cachedConfig. The result is written
     * before the config, and both are replaced only after a successful computation.
     */
    public static volatile String cachedResult;
    public static volatile String cachedConfig;

    public static String getInstalledAppIds() {

        try {
            Context context = GdtContext.getInstance().getContext();
            String str = GdtContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 207));
            // With no config, "" is returned and the cache is left untouched.
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            // Same config as last time: reuse the cached result
            if (cachedConfig != null && cachedConfig.equals(str)) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 225), new Object[0]);
                return cachedResult;
            }
            if (context == null || TextUtils.isEmpty(str)) {
                return "";
            }
            // Splits the config into entries; each entry is split again into id and package in
            // parseIdMap.
            Map<Integer, String> parseIdMap = parseIdMap(str.split(HexDecryptUtils.decrypt(new byte[]{-111}, 189)));
            String joinInstalledIds = joinInstalledIds(context, parseIdMap);
            cachedResult = joinInstalledIds;
            cachedConfig = str;
            return joinInstalledIds;
        } catch (Throwable th) {
            // Any failure, including in the package checks, yields "" and keeps the previous
            // cache.
            return "";
        }
    }

    /**
     * Each installed entry appends a separator and then its id, so the string starts with a
     * separator, which substring(1) strips. The order follows HashMap iteration, not the config
     * order. An empty builder gives "".
     */
    public static String joinInstalledIds(Context context, Map<Integer, String> map) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Integer, String> entry : map.entrySet()) {
            if (DeviceUtils.isPackageInstalled(context, entry.getValue())) {
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 238));
                sb.append(entry.getKey());
            }
        }
        return sb.length() > 1 ? sb.substring(1) : "";
    }

    @SuppressLint({"UseSparseArrays"})
    public static Map<Integer, String> parseIdMap(String[] strArr) {
        HashMap hashMap = new HashMap();
        for (String str : strArr) {
            if (!TextUtils.isEmpty(str)) {
                String[] split = str.split(HexDecryptUtils.decrypt(new byte[]{-103}, 163));
                if (split.length == 2) {
                    try {
                        hashMap.put(Integer.parseInt(split[0]), split[1]);
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return hashMap;
    }
}
