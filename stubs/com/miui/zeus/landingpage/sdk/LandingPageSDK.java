// Stand-in for the Xiaomi landing-page SDK's entry class: it keeps the application and the debug flag.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public final class LandingPageSDK {
    public static Application application;
    public static boolean debugOn;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
