/*
 * Logs the package taken out of an app ad and stores it in preferences under the position id.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;

import com.qq.e.comm.plugin.ad.AdSlot;

// Keeps the app of an app ad that was taken out of a position's answer (already installed, or
// not installed where the ad wanted it to be), under the position, for the SDK to read.
public class ApkDownloadHelper {
    public static void handle(Context context, String packageName, AdSlot slot, String posId) {
        Logger2.log("app ad taken out", packageName, posId);
        // The position id is the preference key, so a later call for the same position replaces
        // the earlier package name.
        PreferenceUtil.putStringPref(posId, packageName);
    }
}
