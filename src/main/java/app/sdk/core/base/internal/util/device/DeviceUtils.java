/*
 * Static helpers that read device, screen, package and system values for the ad code. Several
 * results are cached in static fields: screen sides, user agent, IMEI and device id. The IMEI and
 * device id are also persisted through an AdConfigReader created on first use, so later calls
 * return the stored value first. Most methods catch failures and return null, empty, -1 or false
 * instead of throwing. Keys, service names and formats come from decrypt calls at the point of
 * use.
 */
package app.sdk.core.base.internal.util.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import app.util.StringTransformer;
import app.util.AdFlagReader;
import app.util.AdConstants;
import app.core.util.runtime.support.Logger2;
import app.util.AdConfigReader;

@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceUtils {
    // Zero means not yet measured. The screen-side getters fill these once and reuse them
    // afterwards, so later display changes are not reflected.
    public static volatile int minSide = 0, maxSide = 0;
    // Created on first use by getConfigReader; volatile so other threads see the fully built
    // object.
    public static volatile AdConfigReader configReader = null;
    // Null or empty means not cached yet; getImei and getDeviceId check this before going to
    // storage.
    public static volatile String cachedImei, cachedDeviceId;
    // Stays empty until a lookup in getUserAgent succeeds, so a failed lookup is retried on the
    // next call.
    public static String userAgent = "";

    public static int pxToDp(Context context, float px) {
        // Adding 0.5 before truncating rounds to nearest: 45 px at density 2.0 gives 22.5 + 0.5 =
        // 23.0, so 23.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static String getPackageNameOrNull(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSelfVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getLocaleString() {
        // Falls back to an empty string when no default locale is returned.
        return Locale.getDefault() != null ? Locale.getDefault().toString() : "";
    }

    // Hardware address of one specific network interface, bytes joined by the decrypted format
    public static String getWlanMac() {
        String result = null;

        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return result;
            }

            // Only the interface whose name equals this decrypted name is read; all others are
            // skipped.
            String interfaceName = HexDecryptUtils.decrypt(new byte[]{}, 68);

            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface != null && TextUtils.equals(interfaceName, networkInterface.getName())) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        int length = hardwareAddress.length;

                        for (int i = 0; i < length; ++i) {
                            byte b = hardwareAddress[i];
                            String format = Base64DecryptUtils.decrypt(new byte[]{}, 74);
                            // One formatted piece is appended per byte; the final character is
                            // removed below, so whatever the format appends last is dropped only
                            // after the final byte.
                            builder.append(String.format(format, b));
                        }
                        int builderLength = builder.length();
                        if (builderLength > 0) {
                            builder.deleteCharAt(builderLength - 1);
                        }

                        // Returns at the first matching interface with a non-empty address; a
                        // match without an address lets the loop go on.
                        return builder.toString();
                    }
                }
            }

            return result;
        } catch (Exception e) {
            // Any failure, such as a SocketException from getNetworkInterfaces, gives null.
            return result;
        }
    }

    public static boolean hasPhonePermission(Context context) {
        // Above API 28 this always reports no permission, so getImei never reaches
        // TelephonyManager there.
        if (Build.VERSION.SDK_INT > 28) {
            return false;
        } else {
            // On API 28 a property is compared with a decrypted value; on a match one permission
            // decides, otherwise the general check below applies.
            if (Build.VERSION.SDK_INT == 28) {
                String value = SystemPropertyReader.adInfoByPackage(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                if (HexDecryptUtils.decrypt(new byte[]{}, 116).equals(value)) {
                    int pid = android.os.Process.myPid();
                    int uid = android.os.Process.myUid();
                    // checkPermission returns 0, PERMISSION_GRANTED, when this process and uid
                    // hold the permission.
                    return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 100), pid, uid) == 0;
                }
            }

            int pid = android.os.Process.myPid();
            int uid = android.os.Process.myUid();
            return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 246), pid, uid) == 0;
        }
    }

    public static int getSelfVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getMinScreenSide(Context context) {
        // Measured only while the cached value is still zero.
        if (minSide == 0) {
            // getRealMetrics covers the whole display; the older path uses the app's resource
            // metrics, which can be smaller.
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                String serviceName = Base64DecryptUtils.decrypt(new byte[]{}, 216);
                ((WindowManager) context.getSystemService(serviceName)).getDefaultDisplay().getRealMetrics(metrics);
                // Example: a 1080 x 2340 display gives 1080 in either orientation.
                minSide = Math.min(metrics.heightPixels, metrics.widthPixels);
            } else {
                minSide = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }

        return minSide;
    }

    public static String getMacAddress(Context context) {
        try {
            // Before API 23 the Wi-Fi connection info is asked directly; from 23 the interface is
            // read through getWlanMac.
            if (Build.VERSION.SDK_INT < 23) {
                String serviceName = HexDecryptUtils.decrypt(new byte[]{}, 245);
                return ((WifiManager) context.getSystemService(serviceName)).getConnectionInfo().getMacAddress();
            } else {
                return getWlanMac();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static String getEnvironmentInfo() {
        String defaultValue = Base64DecryptUtils.decrypt(new byte[]{}, 25);
        return SystemPropertyReader.call(Base64DecryptUtils.decrypt(new byte[]{}, 87), defaultValue);
    }

    public static boolean isMainThread() {
        // True only on the thread that owns the main looper.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String getBuildIncrement() {
        String fallback = Base64DecryptUtils.decrypt(new byte[]{}, 25);
        // The decrypted fallback is used when INCREMENTAL is null or empty.
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? fallback : Build.VERSION.INCREMENTAL;
    }

    public static String getVendorInfo() {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 234);
        return SystemPropertyReader.call(key, "");
    }

    public static int getMaxScreenSide(Context context) {
        if (maxSide == 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics metrics = new DisplayMetrics();
                String serviceName = HexDecryptUtils.decrypt(new byte[]{}, 84);
                ((WindowManager) context.getSystemService(serviceName)).getDefaultDisplay().getRealMetrics(metrics);
                // Same as getMinScreenSide but keeps the larger side: 1080 x 2340 gives 2340.
                maxSide = Math.max(metrics.heightPixels, metrics.widthPixels);
            } else {
                maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
            }
        }

        return maxSide;
    }

    public static String getSanitizedImei(Context context) {
        String imei = getImei(context);
        // The IMEI is returned only as a digestStringToHex result; a missing IMEI gives null.
        return !TextUtils.isEmpty(imei) ? AdFlagReader.digestStringToHex(imei) : null;
    }

    public static String getUserAgent() {
        // After the first successful lookup the cached agent is returned without touching WebView.
        if (StringTransformer.isNotEmpty(userAgent)) {
            return userAgent;
        } else {
            if (Looper.myLooper() == null) {
                // A thread without a looper gets one prepared here before the WebView calls below.
                Looper.prepare();
            }

            try {
                // From API 17 WebSettings gives the default agent without building a view; older
                // versions create a WebView to read it.
                if (Build.VERSION.SDK_INT >= 17) {
                    userAgent = WebSettings.getDefaultUserAgent(AdConstants.getContext());
                } else {
                    userAgent = (new WebView(AdConstants.getContext())).getSettings().getUserAgentString();
                }
            } catch (Exception e) {
                // Failures are swallowed and userAgent keeps its previous value, usually empty.
                ;
            }

            return userAgent;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = getPackageInfoOrNull(context, packageName, 0);
        // A package found without applicationInfo still counts as not installed.
        return info != null && info.applicationInfo != null;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getProductTag() {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 195);
        return SystemPropertyReader.call(key, "");
    }

    public static String getChannelTag() {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 248);
        return SystemPropertyReader.call(key, "");
    }

    public static String getImei(Context context) {
        // Lookup order: memory cache, then stored value, then TelephonyManager; a value obtained
        // from the phone is then written to storage.
        if (TextUtils.isEmpty(cachedImei)) {
            AdConfigReader reader = getConfigReader();
            String readKey = HexDecryptUtils.decrypt(new byte[]{}, 221);
            cachedImei = reader.getString(readKey, null);
            if (!TextUtils.isEmpty(cachedImei)) {
                return cachedImei;
            }

            try {
                // Without a context or the phone permission, null is returned and nothing is
                // stored.
                if (context == null || !hasPhonePermission(context)) {
                    return null;
                }

                String serviceName = Base64DecryptUtils.decrypt(new byte[]{}, 197);
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(serviceName);
                if (telephonyManager != null) {
                    cachedImei = telephonyManager.getDeviceId();
                }

                // An empty device id from the phone is returned as is and not stored.
                if (TextUtils.isEmpty(cachedImei)) {
                    return cachedImei;
                }
            } catch (Exception e) {
                // A failure in the permission or telephony calls returns whatever is cached so
                // far, without storing.
                return cachedImei;
            }

            try {
                String writeKey = Base64DecryptUtils.decrypt(new byte[]{}, 191);
                reader.putString(writeKey, cachedImei);
            } catch (Exception e) {
                // A storage failure is ignored; the IMEI read from the phone is still returned.
                ;
            }

            return cachedImei;
        } else {
            return cachedImei;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A null launch intent, for a package with no launcher entry or not installed, leads
            // to false.
            if (launchIntent != null) {
                context.startActivity(launchIntent);
                return true;
            }
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 225), e);
        }

        return false;
    }

    public static Context getApplicationContextSafe(Context context) {
        // Returns the application context when there is one, otherwise the given context, null
        // included.
        return context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String getLanguage() {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 183);
        String language = SystemPropertyReader.call(key, "");
        // A non-empty property value wins; only an empty one falls back to the default locale's
        // language.
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static AdConfigReader getConfigReader() {
        // Double-checked locking: the outer check avoids the lock once the reader exists, and the
        // inner one keeps two threads from both creating it.
        if (configReader == null) {
            synchronized (DeviceUtils.class) {
                if (configReader == null) {
                    configReader = new AdConfigReader(HexDecryptUtils.decrypt(new byte[]{}, 234));
                }
            }
        }

        return configReader;
    }

    public static String getAndroidId(Context context) {
        try {
            // The secure setting is hashed before returning; any failure gives an empty string.
            return AdFlagReader.digestStringToHex(Settings.Secure.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 167)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCountryCode() {
        String key = Base64DecryptUtils.decrypt(new byte[]{}, 214);
        String country = SystemPropertyReader.call(key, "");

        try {
            // The reflective lookup runs only when the property is empty and on API 24 or later.
            if (TextUtils.isEmpty(country) && Build.VERSION.SDK_INT >= 24) {
                // Resolved by reflection: a static getter, then an int count, then the first item's string value
                String className = Base64DecryptUtils.decrypt(new byte[]{}, 62);
                Class<?> targetClass = Class.forName(className);
                String staticMethodName = HexDecryptUtils.decrypt(new byte[]{}, 13);
                Object instance = targetClass.getMethod(staticMethodName).invoke(null);
                Class<?> instanceClass = instance.getClass();
                String countMethodName = Base64DecryptUtils.decrypt(new byte[]{}, 18);
                Object value = instanceClass.getMethod(countMethodName).invoke(instance);
                boolean isInteger = value instanceof Integer;
                // Only a positive Integer count leads on to reading item 0; otherwise the locale
                // fallback below decides.
                if (isInteger && (Integer) value > 0) {
                    instanceClass = instance.getClass();
                    String indexedMethodName = HexDecryptUtils.decrypt(new byte[]{}, 175);
                    value = instanceClass.getMethod(indexedMethodName, Integer.TYPE).invoke(instance, 0);
                    instanceClass = value.getClass();
                    String stringMethodName = Base64DecryptUtils.decrypt(new byte[]{}, 199);
                    value = instanceClass.getMethod(stringMethodName).invoke(value);
                    // A non-String result is ignored, leaving country empty for the fallback.
                    if (value instanceof String) {
                        country = (String) value;
                    }
                }
            }

            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
            // An exception in the reflection skips the locale fallback, so the property value is
            // returned, possibly empty.
            ;
        }

        return country;
    }

    public static boolean isAppInBackground(Application application) {
        String serviceName = HexDecryptUtils.decrypt(new byte[]{}, 27);
        ActivityManager activityManager = (ActivityManager) application.getSystemService(serviceName);
        if (activityManager == null) {
            return false;
        } else {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            // A null or empty process list gives false.
            if (processes != null && processes.size() > 0) {
                // Only a process whose name equals the package name counts, so the app's other
                // named processes are ignored.
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    if (processInfo != null) {
                        String processName = processInfo.processName;
                        // importance 400: the process is in the background
                        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, application.getPackageName()) && processInfo.importance == 400) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return false;
            }
        }
    }

    public static PackageInfo getPackageInfoOrNull(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            // Any lookup failure, a missing package included, gives null.
            return null;
        }
    }

    public static float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 84), e);
            // -1 marks a failure, since no real density is negative.
            return -1.0F;
        }
    }

    public static void installApk(Context context, String path) {
        try {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 144));
            Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 10));

            // From API 24 a file URI handed to another app fails, so a FileProvider content URI is
            // used. 0x10000001 is FLAG_ACTIVITY_NEW_TASK with FLAG_GRANT_READ_URI_PERMISSION, so
            // the installer can read it.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(0x10000001);
                try {
                    // The authority is the package name plus a decrypted suffix, which must match
                    // a declared FileProvider.
                    Uri contentUri = FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 74),
                            new File(path)
                    );
                    intent.setDataAndType(contentUri, HexDecryptUtils.decrypt(new byte[]{}, 130));
                } catch (Exception e) {
                    Logger2.logError(
                            HexDecryptUtils.decrypt(new byte[]{47, 65, 37, 87, 56, 81, 53, 96, 20, 125, 17, 98}, 110),
                            Base64DecryptUtils.decrypt(new byte[]{}, 39),
                            e
                    );
                    // Without a content URI the install is abandoned and no activity starts.
                    return;
                }
            } else {
                String mimeType = HexDecryptUtils.decrypt(new byte[]{}, 51);
                intent.setDataAndType(Uri.fromFile(new File(path)), mimeType);
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when starting from a context that is
                // not an activity.
                intent.setFlags(268435456);
            }

            context.startActivity(intent);

        } catch (Exception e) {
            Logger2.logFailure(
                    HexDecryptUtils.decrypt(new byte[]{}, 203),
                    HexDecryptUtils.decrypt(new byte[]{}, 63),
                    e
            );
        }
    }

    public static String getNetworkFlag() {
        Object[] firstArgs = new Object[0];
        Logger2.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 148), firstArgs);
        Object[] secondArgs = new Object[0];
        Logger2.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 207), secondArgs);
        String firstKey = Base64DecryptUtils.decrypt(new byte[]{}, 215);
        String secondKey = Base64DecryptUtils.decrypt(new byte[]{}, 177);
        String firstValue = SystemPropertyReader.adInfoByPackage(firstKey);
        // The first decrypted result is returned only when both properties are null; if either is
        // set, the second is returned.
        return firstValue == null && SystemPropertyReader.adInfoByPackage(secondKey) == null ? Base64DecryptUtils.decrypt(new byte[]{}, 227) : HexDecryptUtils.decrypt(new byte[]{}, 29);
    }

    public static String getDeviceId(Context context) {
        // Order: cache, then storage, then a hash of the MAC address. With no MAC the id stays
        // empty, and the next call tries again.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            AdConfigReader reader = getConfigReader();
            String readKey = HexDecryptUtils.decrypt(new byte[]{}, 217);
            cachedDeviceId = reader.getString(readKey, null);
            if (TextUtils.isEmpty(cachedDeviceId)) {
                String mac = getMacAddress(context);
                if (!TextUtils.isEmpty(mac)) {
                    // Only the hash of the MAC is cached, stored and returned.
                    cachedDeviceId = AdFlagReader.digestStringToHex(mac);
                    AdConfigReader writer = getConfigReader();
                    String writeKey = HexDecryptUtils.decrypt(new byte[]{}, 51);
                    writer.putString(writeKey, cachedDeviceId);
                }
            }
        }

        String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 201);
        // Logged on every call, even when the id is null.
        String message = prefix + cachedDeviceId;
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 185), message);
        return cachedDeviceId;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfoOrNull(context, packageName, 0);
        if (info == null) {
            // -1 means no such package, -2 means installed but disabled; otherwise versionCode is
            // returned.
            return -1;
        } else {
            return !info.applicationInfo.enabled ? -2 : info.versionCode;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfoOrNull(context, packageName, 0);
        return info != null ? info.versionName : null;
    }

    public static boolean isDarkMode(Context context) {
        if (context == null) {
            return false;
        } else {
            // uiMode & 48 keeps the UI_MODE_NIGHT bits (0x30); 32 is UI_MODE_NIGHT_YES.
            int nightMode = context.getApplicationContext().getResources().getConfiguration().uiMode & 48;
            return nightMode == 32;
        }
    }

    public static String getReleaseVersion(Context context) {
        // The context is unused; the OS release string is returned directly.
        return Build.VERSION.RELEASE;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
