package app.core.sdk.internal.main;

import android.app.Application;
import android.content.Context;

public class AdEvent2 extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdInfo.attach(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdInfo.create(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
