/*
 * Static helpers over the context that AppGlobals holds. They open links and store pages through
 * IntentLauncher, and read the clock, the Wi-Fi name, the audio volumes and the battery level. The
 * INI override values are kept in PrefsStore under keys that all start with OVERRIDE; each save
 * wrapper fixes its own key suffix.
 */
package com.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.SystemClock;

import com.sysinfo.AppInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.core.util.runtime.common.PrefsStore;
import app.launch.AppGlobals;
import app.launch.IntentLauncher;

// Device state for the analytics parts, and the values that the INI
// override file sets (kept in PrefsStore).
public final class DeviceInfoUtils {
    /**
     * Prefix for every override key, giving keys such as ini_override_flag and ini_override_url.
     */
    public static final String OVERRIDE = "ini_override_";

    public static Context context() {
        return AppGlobals.getContext();
    }

    /** Keeps the application context for the link openers below, unless the app set one already. */
    public static void initialize(Context context) {
        // An existing context is left as it is, so repeated calls keep the first one; the
        // application context is stored rather than the caller's context.
        if (AppGlobals.context == null) {
            AppGlobals.context = context.getApplicationContext();
        }
    }

    /** Opens the store's page of the package; false when nothing could open it. */
    public static boolean openMarketPage(String packageName) {
        return IntentLauncher.openUrl("market://details?id=" + packageName, false, 0);
    }

    public static boolean openLink(String url) {
        return IntentLauncher.openUrl(url, false, 0);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getWifiSsid() {
        return AppInfo.getWifiSsid();
    }

    public static int getMediaVolume() {
        // STREAM_MUSIC gives the media volume as a step index, not as a percentage.
        return ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getRingerVolume() {
        return ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_RING);
    }

    public static int getBatteryLevel() {
        // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent.
        return ((BatteryManager) context().getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // The override switch (1 = on) and the override values of the INI file.
    public static void storeOverrideFlag(int flag) {
        PrefsStore.putInt(OVERRIDE + "flag", flag);
    }

    /** The override switch as stored (1 = on; it also puts the mediation SDK in debug). */
    public static int getOverrideFlag() {
        // Gives 0, which counts as off, when no flag was ever stored.
        return PrefsStore.getInt(OVERRIDE + "flag", 0);
    }

    public static void save(String name, String value) {
        // For example, save("url", v) stores v under ini_override_url.
        PrefsStore.putString(OVERRIDE + name, value);
    }

    /**
     * Each wrapper fixes its key name, so storeString writes ini_override_string and saveString
     * writes ini_override_saved; no two wrappers share a key.
     */
    public static void storeString(String value) { save("string", value); }
    public static void saveString(String value) { save("saved", value); }
    public static void saveUrlValue(String value) { save("url", value); }
    public static void saveSession(String value) { save("session", value); }
    public static void saveStoredValue(String value) { save("stored", value); }
    public static void saveCustomValue(String value) { save("custom", value); }
    public static void saveDeviceKey(String value) { save("device_key", value); }
    public static void saveDevice(String value) { save("device", value); }
    public static void saveDeviceInfo(String value) { save("device_info", value); }
    public static void saveExtraValue(String value) { save("extra", value); }

    public static String getMapValue(Map map, String key) {
        // A null map, a missing key and a null value all give "". Any other value becomes its
        // String.valueOf text, so the Integer 5 gives "5".
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String formatTime(long time, String pattern) {
        // Builds a new SimpleDateFormat on every call, in the default locale and time zone; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
