/*
 * Collects identifiers and device facts into static getters, drawing on Android system services,
 * Build, Settings.Secure and PrefsStore. The primary IMEI and the hashed Android id are cached in
 * volatile fields and reused by later calls. The random UUID is kept in PrefsStore under UUID_KEY,
 * so it stays the same across restarts. Service reads go through context(), and many of them catch
 * exceptions and fall back to "" or 0.
 */
package com.sysinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import app.core.core.device.common.ChannelConfig;
import app.core.util.runtime.common.PrefsStore;
import app.launch.AppGlobals;
import app.sdk.core.base.internal.util.device.SystemPropertyReader;
import app.util.AdFlagReader;
import sdk.device.core.core.device.DeviceIdResolver;

// Static facade over the device and app identity: hardware and build values, phone and Android
// ids, the resolved device id, app version and network state. Reads that need a permission give
// "" when it is missing.
@SuppressLint({"MissingPermission", "HardwareIds"})
public final class AppInfo {
    // Preferences key for the generated UUID.
    public static final String UUID_KEY = "app_info_uuid";
    // Written only by reads of slot 0; it stays null until the first such read.
    public static volatile String cachedImei;
    // Filled on first use by getCachedDeviceKey; once set, a later change of the Android id is not
    // reflected.
    public static volatile String cachedDeviceKey;

    public static Context context() {
        return AppGlobals.getContext();
    }

    public static String getOrCreateUuid() {
        String uuid = PrefsStore.getString(UUID_KEY, "");
        // A missing or empty stored value creates a new random UUID, which is saved so that later
        // calls return the same one.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsStore.putString(UUID_KEY, uuid);
        }
        return uuid;
    }

    // The phone's IMEI, read once per call; "" without the permission.
    public static String readPrimaryImei() {
        return readImei(0);
    }

    public static String readSecondaryImei() {
        return readImei(1);
    }

    public static String readImei(int slot) {
        String imei;
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            // From API 26 getImei(slot) is used, and getDeviceId(slot) below that; a missing
            // permission throws SecurityException, which is caught below.
            imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei(slot) : tm.getDeviceId(slot);
        } catch (Exception e) {
            imei = null;
        }
        imei = imei == null ? "" : imei;
        // Only slot 0 updates the cache, so getImei never returns the secondary IMEI.
        if (slot == 0) {
            cachedImei = imei;
        }
        return imei;
    }

    public static String getImei() {
        // Once any primary read has run, even one that gave "", the cached value is returned
        // without reading again.
        return cachedImei != null ? cachedImei : readPrimaryImei();
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id becomes "".
        return id == null ? "" : id;
    }

    public static String getDeviceKey() {
        String id = getAndroidId();
        // An empty Android id gives "" instead of a digest.
        return TextUtils.isEmpty(id) ? "" : AdFlagReader.digestStringToHex(id);
    }

    public static String getCachedDeviceKey() {
        if (cachedDeviceKey == null) {
            // An empty result is cached as well, since only null triggers a new computation.
            cachedDeviceKey = getDeviceKey();
        }
        return cachedDeviceKey;
    }

    // The id that the device-id resolver derived and stored.
    public static String getDeviceId2() {
        // The other id getters here treat an empty result from this call as having no id.
        return DeviceIdResolver.getInstance().getDeviceIdWithRetry();
    }

    public static String getStoredOrFallback() {
        String id = getDeviceId2();
        // Falls back to the Android id when the resolved id is empty.
        return TextUtils.isEmpty(id) ? getAndroidId() : id;
    }

    public static String getDeviceHashStrict() {
        String id = getDeviceId2();
        // Unlike getStoredOrFallback this has no fallback, so an empty resolved id gives "".
        return TextUtils.isEmpty(id) ? "" : AdFlagReader.digestStringToHex(id);
    }

    public static String getChannel() {
        return ChannelConfig.call().channel;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getCachedBrand() {
        // Gives the same value as getBrand; nothing is cached here.
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getSystemProperty(String key) {
        // Passes "" as the default value for the property read.
        return SystemPropertyReader.call(key, "");
    }

    public static String getSerialNumber() {
        try {
            // Build.getSerial needs a permission from API 26 on; the catch returns Build.UNKNOWN,
            // the text unknown.
            return Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL;
        } catch (Exception e) {
            return Build.UNKNOWN;
        }
    }

    // Wall-clock time of the last boot, in ms.
    public static String getBootTime() {
        // Subtracts the time since boot, including deep sleep, from the current wall clock. For
        // example, now 1,000,000 ms and 400,000 ms since boot give 600,000; changing the clock
        // after boot shifts the result.
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static String getAppVersionName() {
        try {
            // Any failure, not only a missing package, gives "".
            return context().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCachedVersion() {
        // Reads the version name on every call; nothing is cached.
        return getAppVersionName();
    }

    public static String getCachedString(String key) {
        return PrefsStore.getString(key, "");
    }

    // 0 offline, 1 Wi-Fi, 2 mobile data.
    public static int getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as offline.
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // Any connected type other than Wi-Fi, such as Ethernet, is reported as 2.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getCachedFlag() {
        // Gives the same value as getNetworkType, read fresh on every call.
        return getNetworkType();
    }

    public static String getWifiSsid() {
        try {
            WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String ssid = wm.getConnectionInfo().getSSID();
            // The SSID comes wrapped in double quotes when it is valid UTF-8, so removing them
            // gives the bare name; without location access Android returns a placeholder instead
            // of the name.
            return ssid == null ? "" : ssid.replace("\"", "");
        } catch (Exception e) {
            return "";
        }
    }

    // The SIM operator's MCC+MNC as a number, 0 without a SIM.
    public static int getCarrierType() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm.getSimOperator();
            // For example, 46001 becomes the int 46001; non-numeric text throws
            // NumberFormatException and gives 0.
            return TextUtils.isEmpty(op) ? 0 : Integer.parseInt(op);
        } catch (Exception e) {
            return 0;
        }
    }
}
