// Stand-in for the GDT ad SDK's APK status manager (outside code). It downloads nothing, so the
// only status it gives is 1 for a package that is installed on the device (0 otherwise).
package com.qq.e.comm.plugin.apkmanager.status;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkStatusManager {
    private static final ApkStatusManager INSTANCE = new ApkStatusManager();

    public static ApkStatusManager getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 1;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
