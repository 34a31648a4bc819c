package ServiceLocator.BaseCache.views.BaseCache.utils;

import android.content.Context;

/** Looks up the app's resource ids by name. */
public final class AppLaunchHelper {
    private AppLaunchHelper() {
    }

    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
