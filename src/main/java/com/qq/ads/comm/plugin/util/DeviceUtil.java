/*
 * Static helpers report device state: free external storage, screen size, battery and plug status,
 * memory, network operator, local IPv4 address, and whether the app is in the foreground, the
 * keyguard is active or every display is off. isProcessInForeground chains its checks. It first
 * asks the ActivityManager for the top task, then falls back to reading a per-process file through
 * checkProcessStatus or checkProcessFlag, choosing between them by whether a given path exists.
 * isLowEndDevice caches its verdict in the public lowEndDevice field, built from a JSON setting
 * and getTotalMemoryMb. getScreenSize and isLowEndDevice read the GdtContext singleton, so it must
 * be initialised before they run.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.common.CharsetConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceUtil {
    /**
     * Null until isLowEndDevice first runs, after which it holds the cached verdict. Since it is
     * public, setting it back to null forces the next call to recompute.
     */
    public static Boolean lowEndDevice;

    /**
     * Returns free bytes on external storage. It returns 0 when the storage state differs from
     * mountedState, when the directory is null or absent, or when any Throwable is raised.
     */
    public static long getExternalStorageAvailableBytes() {
        String mountedState = Base64DecryptUtils.decrypt(new byte[0], 224);
        try {
            if (mountedState.equals(Environment.getExternalStorageState())) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory != null && externalStorageDirectory.exists()) {
                    StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                    long blockSize = statFs.getBlockSize();
                    // blockSize is a long, so the product is computed as a long. For example,
                    // 1,000,000 blocks of 4096 bytes give 4,096,000,000 without int overflow.
                    return statFs.getAvailableBlocks() * blockSize;
                }
            }
        } catch (Throwable unused) {
        }
        return 0L;
    }

    // Reads the file line by line and joins the lines with a separator.
    public static String readFile(String str) throws IOException {
        String str2;
        BufferedReader bufferedReader = null;
        try {
            StringBuilder sb = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(str), CharsetConstants.DEFAULT));
            String readLine = bufferedReader.readLine();
            // The first line is preceded by an empty string and each later line by the separator
            // string, so lines a and b yield a, separator, b. An empty file yields an empty
            // string.
            for (String str3 = ""; readLine != null; str3 = HexDecryptUtils.decrypt(new byte[0], 132)) {
                sb.append(str3);
                sb.append(readLine);
                readLine = bufferedReader.readLine();
            }
            str2 = sb.toString();
        } catch (Throwable th) {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            throw th;
        }
        bufferedReader.close();
        return str2;
    }

    /**
     * Formats a path from the pid and reads it. It returns true only when the content contains
     * neither of two marker strings. Empty content throws IOException, and read errors also
     * surface as IOException.
     */
    public static boolean checkProcessStatus(int i) throws IOException {
        String format = String.format(Base64DecryptUtils.decrypt(new byte[0], 26), Integer.valueOf(i));
        String readFile = readFile(format);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 200), Base64DecryptUtils.decrypt(new byte[0], 5), readFile);
        if (TextUtils.isEmpty(readFile)) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[0], 239));
        }
        return !readFile.contains(Base64DecryptUtils.decrypt(new byte[0], 82)) && !readFile.contains(HexDecryptUtils.decrypt(new byte[0], 12));
    }

    /**
     * Always false. isProcessInForeground returns this when both file checks fail, so its final
     * fallback answer is not in foreground.
     */
    public static boolean isNotSupported(Context context) {
        return false;
    }

    /**
     * A missing extra reads as -1 and gives false. Only the values 2 and 5 count as charging. A
     * null intent, as getBatteryStatusIntent may return, also gives false.
     */
    public static boolean isBatteryCharging(Intent intent) {
        if (intent != null) {
            int intExtra = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[0], 158), -1);
            if (intExtra == 2 || intExtra == 5) {
                return true;
            }
        }
        return false;
    }

    public static Pair<Integer, Integer> getScreenSize() {
        Display defaultDisplay = ((WindowManager) GdtContext.getInstance().getContext().getSystemService(HexDecryptUtils.decrypt(new byte[0], 178))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 17, getRealMetrics reports the full display size. Below that, getMetrics is
        // used, which can report a smaller area.
        if (Build.VERSION.SDK_INT >= 17) {
            defaultDisplay.getRealMetrics(displayMetrics);
        } else {
            defaultDisplay.getMetrics(displayMetrics);
        }
        // The pair holds height first and width second, so callers must not read it as width by
        // height.
        return new Pair<>(Integer.valueOf(displayMetrics.heightPixels), Integer.valueOf(displayMetrics.widthPixels));
    }

    /**
     * Reads the pid-specific file and returns true when the field at index 40 parses to 0. It
     * throws IOException when the content is empty or has 40 or fewer fields. A non-numeric field
     * throws NumberFormatException to the caller.
     */
    public static boolean checkProcessFlag(int i) throws IOException {
        String format = String.format(Base64DecryptUtils.decrypt(new byte[0], 168), Integer.valueOf(i));
        String readFile = readFile(format);
        Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 228), Base64DecryptUtils.decrypt(new byte[0], 214), readFile);
        if (TextUtils.isEmpty(readFile)) {
            throw new IOException(HexDecryptUtils.decrypt(new byte[0], 147));
        }
        // The flag is the 41st field of the split content.
        String[] split = readFile.split(Base64DecryptUtils.decrypt(new byte[0], 1));
        if (split == null || split.length <= 40) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[0], 185));
        }
        return Integer.parseInt(split[40]) == 0;
    }

    /**
     * Compares the package of the top activity in the most recent task with this app's package. A
     * null context or an empty task list throws IllegalStateException, and exceptions from the
     * ActivityManager propagate.
     */
    public static boolean isTopActivityOwnApp(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[0], 63));
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 18));
        String packageName = context.getPackageName();
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks == null || runningTasks.isEmpty()) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[0], 65));
        }
        ComponentName componentName = runningTasks.get(0).topActivity;
        // A null top activity counts as not this app.
        return componentName != null && packageName.equals(componentName.getPackageName());
    }

    /**
     * A missing extra reads as -1 and gives false. Only the values 1 and 2 count as plugged in.
     */
    public static boolean isPluggedIn(Intent intent) {
        if (intent != null) {
            int intExtra = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[0], 82), -1);
            if (intExtra == 2 || intExtra == 1) {
                return true;
            }
        }
        return false;
    }

    public static Intent getBatteryStatusIntent(Context context) {
        Intent intent = null;
        if (context != null) {
            try {
                // Registering a null receiver for a sticky broadcast returns the last sticky
                // intent without keeping any receiver registered. Any exception yields null.
                intent = context.registerReceiver(null, new IntentFilter(Base64DecryptUtils.decrypt(new byte[0], 20)));
                return intent;
            } catch (Exception unused) {
                return intent;
            }
        }
        return null;
    }

    @SuppressLint({"MissingPermission"})
    public static String getDeviceId() {
        // Delegates to gdtadv.getobjresult with fixed arguments and casts the result. A non-String
        // result would throw ClassCastException.
        return (String) gdtadv.getobjresult(265, 1);
    }

    /**
     * Takes the low byte first, so the int is read least-significant byte first. For example,
     * 0x0100A8C0 gives the parts 192, 168, 0 and 1, joined by the three separator strings.
     */
    public static String intToIp(int i) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(i & 255);
        sb2.append(Base64DecryptUtils.decrypt(new byte[0], 146));
        sb.append(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        // The arithmetic shift keeps the sign bits, but masking with 255 still keeps each part
        // within 0 to 255. For example, -1 gives 255 for all four parts.
        sb3.append((i >> 8) & 255);
        sb3.append(Base64DecryptUtils.decrypt(new byte[0], 186));
        sb.append(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append((i >> 16) & 255);
        sb4.append(HexDecryptUtils.decrypt(new byte[0], 29));
        sb.append(sb4.toString());
        StringBuilder append = sb.append((i >> 24) & 255);
        StringBuilder sb5 = new StringBuilder();
        sb5.append(append);
        sb5.append("");
        return sb5.toString();
    }

    /**
     * Maps the operator code to 1, 2 or 3 when it equals one of the listed strings. A null or
     * empty code, or any unlisted code, yields 0.
     */
    public static int getOperatorType(Context context) {
        String networkOperator = getNetworkOperator(context);
        if (TextUtils.isEmpty(networkOperator)) {
            return 0;
        }
        if (networkOperator.equals(Base64DecryptUtils.decrypt(new byte[0], 198)) || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[0], 73)) || networkOperator.equals(HexDecryptUtils.decrypt(new byte[0], 254)) || networkOperator.equals(HexDecryptUtils.decrypt(new byte[0], 106))) {
            return 1;
        }
        if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[0], 2)) || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[0], 135))) {
            return 2;
        }
        return (networkOperator.equals(HexDecryptUtils.decrypt(new byte[0], 50)) || networkOperator.equals(HexDecryptUtils.decrypt(new byte[0], 84))) ? 3 : 0;
    }

    /**
     * Walks the interfaces in enumeration order and returns the first address that is neither
     * loopback nor IPv6. If none exists, or a SocketException occurs, it returns the same fallback
     * string.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces != null && networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement = inetAddresses.nextElement();
                    if (!nextElement.isLoopbackAddress() && !(nextElement instanceof Inet6Address)) {
                        return nextElement.getHostAddress();
                    }
                }
            }
            return Base64DecryptUtils.decrypt(new byte[0], 142);
        } catch (SocketException e) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 124) + e.toString(), new Object[0]);
            return Base64DecryptUtils.decrypt(new byte[0], 142);
        }
    }

    public static int getTotalMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 90));
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // totalMem needs API 16, so older devices report availMem instead. Integer division
            // truncates: 3,221,225,472 bytes becomes 3072 MB.
            return (int) (((Build.VERSION.SDK_INT >= 16 ? memoryInfo.totalMem : memoryInfo.availMem) / 1024) / 1024);
        }
        // A null ActivityManager yields 0.
        return 0;
    }

    public static boolean isLowEndDevice() {
        boolean z = false;
        if (lowEndDevice == null) {
            // The cache is set to false before parsing. A JSONException therefore leaves false
            // cached, and the setting is not parsed again.
            lowEndDevice = false;
            String b = GdtContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[0], 77), HexDecryptUtils.decrypt(new byte[0], 89));
            try {
                JSONObject jSONObject = new JSONObject(b);
                // Low-end if the SDK level is at most the configured one, or the memory is below the configured size.
                lowEndDevice = Build.VERSION.SDK_INT <= jSONObject.optInt(HexDecryptUtils.decrypt(new byte[]{57, 73, 32, 118, 19, 97, 18, 123, 20, 122}, 88));
                if (!lowEndDevice.booleanValue()) {
                    // A missing memory key gives 0. Since getTotalMemoryMb never returns a
                    // negative value, the memory test then never flags the device.
                    if (getTotalMemoryMb(GdtContext.getInstance().getContext()) < jSONObject.optInt(Base64DecryptUtils.decrypt(new byte[0], 199))) {
                        z = true;
                    }
                    lowEndDevice = z;
                }
            } catch (JSONException unused) {
            }
        }
        return lowEndDevice.booleanValue();
    }

    /**
     * Returns an empty string when the manager is null or the lookup throws. The platform call
     * itself may return null, which getOperatorType treats as empty.
     */
    public static String getNetworkOperator(Context context) {
        String str = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 82));
            if (telephonyManager != null) {
                str = telephonyManager.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[0], 119), e);
        }
        return str;
    }

    // Compares the class of the bottom frame of the main thread's stack.
    public static boolean isCalledFromMainThread() {
        // Reads the main thread's stack no matter which thread calls this. The deepest frame is
        // the last element, and a null or empty stack yields false.
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {
            StackTraceElement stackTraceElement = stackTrace[stackTrace.length - 1];
            if (stackTraceElement != null) {
                String className = stackTraceElement.getClassName();
                if (HexDecryptUtils.decrypt(new byte[0], 243).equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tries the task-based check first. If it throws, it falls back to one of two per-process file
     * checks, and if that fails too, it returns isNotSupported.
     */
    public static boolean isProcessInForeground(Context context) {
        try {
            return isTopActivityOwnApp(context);
        } catch (SecurityException unused) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 90), new Object[0]);
        } catch (Exception e) {
            Logger2.error(e.getMessage(), e);
        }
        // Reached only when isTopActivityOwnApp threw. A normal true or false result returns
        // immediately.
        int myPid = android.os.Process.myPid();
        // The existence of this path decides which file format is read. If the chosen check throws
        // IOException, the other check is not tried.
        if (new File(Base64DecryptUtils.decrypt(new byte[0], 61)).exists()) {
            try {
                return checkProcessStatus(myPid);
            } catch (IOException unused2) {
                Logger2.debug(HexDecryptUtils.decrypt(new byte[0], 145), new Object[0]);
            }
        } else {
            try {
                return checkProcessFlag(myPid);
            } catch (IOException unused3) {
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[0], 116), new Object[0]);
            }
        }
        return isNotSupported(context);
    }

    /**
     * Returns false for a null context or a missing KeyguardManager. Otherwise it reports whether
     * input is restricted by the keyguard.
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager;
        if (context != null && (keyguardManager = (KeyguardManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 20))) != null) {
            return keyguardManager.inKeyguardRestrictedInputMode();
        }
        return false;
    }

    public static boolean isScreenOff(Context context) {
        boolean z = false;
        if (context != null) {
            // From API 20 every display is inspected. Older devices fall back to
            // PowerManager.isScreenOn.
            if (Build.VERSION.SDK_INT >= 20) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 54));
                if (displayManager != null) {
                    Display[] displayArr = null;
                    try {
                        displayArr = displayManager.getDisplays();
                    } catch (Exception unused) {
                    }
                    // If the display list is null or empty, or fetching it failed, the result
                    // stays false.
                    if (displayArr != null && displayArr.length > 0) {
                        // Screen counts as off only when every display is off.
                        int i = 0;
                        for (Display display : displayArr) {
                            // The value 1 is Display.STATE_OFF. Null displays are not counted, so
                            // any null entry keeps the count below the array length and the result
                            // stays false.
                            if (display != null && display.getState() == 1) {
                                i++;
                            }
                        }
                        if (i == displayArr.length) {
                            z = true;
                        }
                    }
                }
            } else {
                PowerManager powerManager = (PowerManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[0], 36));
                if (powerManager != null) {
                    z = !powerManager.isScreenOn();
                }
            }
        }
        return z;
    }
}
