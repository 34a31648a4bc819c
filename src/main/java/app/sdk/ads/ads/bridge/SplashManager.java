/*
 * A process-wide singleton that opens the ad config's splash position on an activity and records
 * that activity's class name, which GameLifecycleDelegate matches incoming intents against.
 */
package app.sdk.ads.ads.bridge;

import android.app.Activity;

import app.ads.core.base.AdPositions;
import app.sdk.ads.ads.channel.ShowCallback;

/**
 * The splash-ad step of an activity: the ad config's position "splash" opens on it; the callback
 * hears 0 once a shown splash ends, NO_AD when none could show. The launch shows one splash: the
 * launcher's step (with a callback) runs it; the game's own step runs only when no launcher's step ran.
 */
public class SplashManager {
    public static final int NO_AD = -1;
    public static final String POSITION = "splash";
    private static final SplashManager instance = new SplashManager();
    private String splashClassName = "";
    /**
     * Set by the first run of either kind; only calls without a callback check it.
     */
    private boolean ran;

    public static SplashManager getInstance() {
        return instance;
    }

    public void showSplash(Activity activity) {
        showSplash(activity, null);
    }

    public void showSplash(Activity activity, final ShowCallback callback) {
        // Recorded before the early return, so even a skipped call updates the class name that
        // intents are matched against.
        splashClassName = activity.getClass().getName();
        // Example: the launcher calls with a callback and sets ran, then the game's activity calls
        // with none and returns here. Calls that pass a callback always run.
        if (callback == null && ran) {
            return;
        }
        ran = true;
        AdPositions.getInstance().open(activity, POSITION, 0, shown -> {
            if (callback != null) {
                // The boolean from open becomes the callback's code: true gives 0 and false gives
                // NO_AD, which is -1.
                callback.onResult(shown ? 0 : NO_AD);
            }
        });
    }

    /** The class of the activity the last splash step ran on. */
    public String getSplashClassName() {
        return splashClassName;
    }
}
