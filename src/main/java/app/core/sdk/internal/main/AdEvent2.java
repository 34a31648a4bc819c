/*
 * Application subclass that hands the base context and app creation to AdInfo. Each call runs only
 * after the framework's own handling has finished.
 */
package app.core.sdk.internal.main;

import android.app.Application;
import android.content.Context;

import app.ads.mediation.mediation.sdk.AdInfo;

public class AdEvent2 extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdInfo.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdInfo.onCreateApp(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
