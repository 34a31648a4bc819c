/*
 * Finds the launcher activity of the running package and strips the package prefix, so the result
 * can be compared with what Activity.getLocalClassName returns.
 */
package sdkroot.analytics.framework.app.config;

import android.content.Context;
import android.content.Intent;

import app.launch.AppGlobals;

/** The app's settings as the behaviour agent reads them. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The launcher activity's name in the form Activity.getLocalClassName() gives. */
    public String getMainActivityName() {
        Context context = AppGlobals.getContext();
        String pkg = context.getPackageName();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch == null || launch.getComponent() == null) {
            return null;
        }
        String name = launch.getComponent().getClassName();
        // For package a.b, the class a.b.ui.Main becomes ui.Main, while a class outside the
        // package, such as c.Main, is returned whole.
        return name.startsWith(pkg + ".") ? name.substring(pkg.length() + 1) : name;
    }
}
