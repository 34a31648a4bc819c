/*
 * Replaces AppGlobals.currentActivity with a weak reference to the given activity, the same write
 * GameScreenSettings.attach performs.
 */
package app.sdk.core.util.log;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.launch.AppGlobals;

/** Records the activity in front as the app's current activity. */
public class ActivityRegistry {
    public static void register(Activity activity) {
        AppGlobals.currentActivity = new WeakReference<>(activity);
    }
}
