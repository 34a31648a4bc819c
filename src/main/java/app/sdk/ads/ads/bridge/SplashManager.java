package app.sdk.ads.ads.bridge;

import android.app.Activity;

import app.sdk.ads.ads.channel.ShowCallback;

/** The splash-ad step of an activity. No splash ad source is joined, so each step ends with NO_AD. */
public class SplashManager {
    public static final int NO_AD = -1;
    private static final SplashManager instance = new SplashManager();
    private String splashClassName = "";

    public static SplashManager getInstance() {
        return instance;
    }

    public void showSplash(Activity activity) {
        showSplash(activity, null);
    }

    public void showSplash(Activity activity, ShowCallback callback) {
        splashClassName = activity.getClass().getName();
        if (callback != null) {
            callback.onResult(NO_AD);
        }
    }

    /** The class of the activity the last splash step ran on. */
    public String getSplashClassName() {
        return splashClassName;
    }
}
