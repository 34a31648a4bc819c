/*
 * Collects stateless device and app helpers: screen size class, immersive full-screen flags, a
 * connection-type label, resource id lookup by name, manifest meta-data reading, and fixed-scale
 * decimal division. Only getFixedResIdentifier calls another member, passing a fixed name and type
 * to getResIdentifier. Failures are caught and mapped to defaults: "" for strings and 0 for
 * resource ids.
 */
package app.core.util.runtime.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigDecimal;

public final class FeedAdManager {
    /**
     * 判断当前的设备，是平板还是手机
     *
     * @param context
     * @return true-平板，false-手机
     */
    public static boolean isLargeScreen(Context context) {
        // The mask keeps only the size bits. LARGE and XLARGE pass because XLARGE has the higher
        // value, while SMALL, NORMAL and UNDEFINED (0) give false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setImmersiveMode(Activity activity) {
        // 判断当前系统的SDK版本是否支持沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            // The LAYOUT_* flags let content draw behind the system bars, so the layout does not
            // jump when they hide. HIDE_NAVIGATION and FULLSCREEN hide the bars, and
            // IMMERSIVE_STICKY lets a swipe show them briefly without clearing the flags.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * 返回网络类型
     *
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        String strNetworkType = "";
        // A null context returns "" without touching any service.
        boolean isNull = (context == null);
        if (!isNull) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 166));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is neither connected nor connecting, leaves the
            // result "".
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                String strTypeName = networkInfo.getTypeName();
                // The type name is lowercased before comparison; on a match one fixed label is
                // used and the subtype is never examined.
                if (strTypeName.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                    strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 212);
                } else {
                    // Any other type first takes a default label, which stays when the subtype
                    // matches none of the cases below, e.g. an unknown subtype 0.
                    strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 253);
                    int networkType = networkInfo.getSubtype();
                    // Some subtypes share a label: UMTS and HSUPA both take the string built from
                    // argument 1.
                    switch (networkType) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 1);
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 89);
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 46);
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            strNetworkType = Base64DecryptUtils.decrypt(new byte[]{}, 10);
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 29);
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 1);
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 62);
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 22);
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            strNetworkType = Base64DecryptUtils.decrypt(new byte[]{}, 118);
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            strNetworkType = HexDecryptUtils.decrypt(new byte[]{}, 168);
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            strNetworkType = Base64DecryptUtils.decrypt(new byte[]{}, 170);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return strNetworkType;
    }

    /**
     * 通过资源名来获取资源Id
     *
     * @param context
     * @param name      资源名称
     * @param defType   资源的相对路径：“drawable”，“id”，"styleable"
     * @return 资源Id
     */
    public static int getResIdentifier(Context context, String name, String defType) {
        // Resources.getIdentifier also returns 0 when nothing matches, so callers cannot tell a
        // null context from a missing resource.
        int resource = 0;
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            try {
                // Resources are fetched through PackageManager for this package; a
                // NameNotFoundException is caught and leaves 0.
                Resources res = manager.getResourcesForApplication(context.getPackageName());
                resource = res.getIdentifier(name, defType, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resource;
    }

    /**
     * 获取manifest.xml里application节点下的meta-data信息
     *
     * @param context 上下文
     * @param name    key的名称
     * @return 对应的Value值
     */
    public static String getMetaData(Context context, String name) {
        String value = "";
        try {
            PackageManager pkgManager = context.getPackageManager();
            // If the application declares no meta-data, info.metaData is null; the resulting
            // exception is caught and "" is returned.
            ApplicationInfo info = pkgManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData.get(name) != null) {
                Object object = info.metaData.get(name);
                // String concatenation turns any stored type into text, e.g. an Integer 10 becomes
                // "10".
                value = "" + object;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 通过固定的资源名获取资源Id
     *
     * @param context
     * @return 资源Id，context为空时返回0
     */
    public static int getFixedResIdentifier(Context context) {
        if (context != null) {
            // The name and type both come from the decrypt helpers; the null check mirrors
            // getResIdentifier, which would also return 0.
            return getResIdentifier(context, HexDecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 31));
        } else {
            return 0;
        }
    }

    /**
     *
     * @param paramDouble1 被除数
     * @param paramDouble2 除数
     * @param scale        四舍五入,保留位数
     * @return 除法
     */
    public static double divide(double paramDouble1, double paramDouble2, int scale) {
        // Double.toString gives the shortest decimal form, so 0.1 stays exactly 0.1 instead of its
        // binary expansion. With HALF_UP, divide(10, 3, 2) is 3.33 and divide(2, 3, 2) is 0.67. A
        // zero divisor throws ArithmeticException, and NaN or infinity makes the constructor throw
        // NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(paramDouble1));
        BigDecimal b2 = new BigDecimal(Double.toString(paramDouble2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
