/*
 * Reports the screen orientation for ad requests from the activity held by FileCacheManager,
 * through one shared instance.
 */
package ad.core.base.app.config;

import android.app.Activity;
import android.content.res.Configuration;

import app.ads.mediation.mediation.sdk.FileCacheManager;

/** The game's screen orientation for the ad requests: 0 landscape, 1 portrait. */
public class ConfigHolder {
    private static final ConfigHolder instance = new ConfigHolder();

    public static ConfigHolder getInstance() {
        return instance;
    }

    public int getOrientation() {
        Activity activity = FileCacheManager.getInstance().getActivity();
        // With no activity the result falls back to 1, and any orientation other than landscape
        // also gives 1.
        return activity != null && activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
