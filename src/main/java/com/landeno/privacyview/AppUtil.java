/*
 * Static package-info helper used by the privacy view.
 */
package com.landeno.privacyview;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    /** The installed version code of this app; 0 when it cannot be read. */
    public static long getAppVersionCode(Context context) {
        try {
            // versionCode is an int field widened to long; it is deprecated on newer API levels in
            // favour of getLongVersionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
