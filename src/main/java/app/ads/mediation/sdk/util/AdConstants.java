/*
 * Decides whether the current process is the app's main one. It finds this pid among the running
 * processes and compares that process's name with the package name.
 */
package app.ads.mediation.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The hub's main-process check. (The runtime's AdConstants.isMainProcess finds the process
 * through hidden names, a reflected class, a file and a service, that the string-decrypt
 * stand-in cannot give, and throws on every host.)
 */
public final class AdConstants {
    private AdConstants() {
    }

    public static boolean shouldInit(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list, or a list without this pid, falls through to false, so an unknown process
        // is treated as not the main one.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    // The first entry with a matching pid decides the result; a process named as
                    // the package plus ":remote" gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }
}
