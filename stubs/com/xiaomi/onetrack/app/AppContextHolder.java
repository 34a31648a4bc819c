// Stand-in for OneTrack's holder of the application context, which the SDK's start sets.
package com.xiaomi.onetrack.app;

import android.content.Context;

public final class AppContextHolder {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
