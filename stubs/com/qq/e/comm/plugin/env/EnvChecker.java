// Stand-in for the GDT ad SDK's environment check (outside code): true for a debuggable app.
package com.qq.e.comm.plugin.env;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class EnvChecker {
    public static boolean check(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
