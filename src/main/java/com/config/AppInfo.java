/*
 * Static getters that gather the app id from AppConfig, the channel and device id from
 * com.sysinfo.AppInfo, and the version name from the package manager.
 */
package com.config;

import android.content.Context;
import android.content.pm.PackageManager;

import app.ads.mediation.sdk.config.AppConfig;
import app.launch.AppGlobals;

/** The app's identity as the analytics channels report it with each event. */
public final class AppInfo {
    /** The signed-in player, set by the analytics channels' sign-in call. */
    public static String userId;

    /**
     * Private constructor, because the class holds only static members.
     */
    private AppInfo() {
    }

    public static String getAppId() {
        return AppConfig.getInstance().appId;
    }

    public static String getChannel() {
        return com.sysinfo.AppInfo.getChannel();
    }

    public static String getVersion() {
        Context context = AppGlobals.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUserId() {
        // Returns null until userId has been set.
        return userId;
    }

    public static String getDeviceId() {
        return com.sysinfo.AppInfo.getDeviceId2();
    }
}
