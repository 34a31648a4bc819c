/*
 * Caches the installed app's version code and name in static fields and compares them with values
 * kept through AdFlagReader. getVersionCode asks PackageManager once and fills both fields,
 * saveVersionInfo writes them out, and checkVersionChanged reads them back to report whether the
 * installed version differs.
 */
package app.core.util.runtime.common.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.util.runtime.common.AdFlagReader;

public class EmptyPlaceholder {
    /**
     * -1 means either not read yet or a failed lookup, so getVersionCode retries while it holds
     * -1.
     */
    public static long backStack = -1L;
    /**
     * Set only as a side effect of getVersionCode and stays empty until then.
     */
    public static String application = "";

    public static void saveVersionInfo(Context context) {
        long currentVersion = getVersionCode(context);
        AdFlagReader.putLong(HexDecryptUtils.decrypt(new byte[]{}, 87), "", currentVersion);
        // Read after getVersionCode so it holds the installed name rather than the empty default.
        String currentVersionName = application;
        AdFlagReader.putString(HexDecryptUtils.decrypt(new byte[]{}, 71), "", currentVersionName);
    }

    // True unless both keys exist and the stored code and name match the installed ones.
    public static boolean checkVersionChanged(Context context) {
        if (!AdFlagReader.contains(Base64DecryptUtils.decrypt(new byte[]{}, 37), "")) {
            return true;
        }
        if (!AdFlagReader.contains(Base64DecryptUtils.decrypt(new byte[]{}, 65), "")) {
            return true;
        }

        // This call also fills application, which the final comparison depends on.
        long currentVersion = getVersionCode(context);
        long savedVersion = AdFlagReader.getLong(HexDecryptUtils.decrypt(new byte[]{}, 141), "", -1L);
        String savedVersionName = AdFlagReader.getString(HexDecryptUtils.decrypt(new byte[]{}, 71), "", "");

        return currentVersion != savedVersion || !application.equals(savedVersionName);
    }

    public static long getVersionCode(Context context) {
        if (backStack == -1) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                // API 28 and above give the full 64-bit code, while older releases only have the
                // int versionCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    backStack = packageInfo.getLongVersionCode();
                } else {
                    backStack = packageInfo.versionCode;
                }
                application = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // Keeps the sentinel so the next call tries the lookup again, and application
                // keeps its previous value.
                backStack = -1;
                e.printStackTrace();
            }
        }
        return backStack;
    }
}
