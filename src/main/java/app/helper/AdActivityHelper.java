/*
 * Registers lifecycle callbacks at most once per process; they keep AppGlobals.currentActivity
 * weakly pointing at the last created or resumed activity and clear it when that activity is
 * destroyed.
 */
package app.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.launch.AppGlobals;

// Tracks the activity in front for the ad runtime, in AppGlobals.currentActivity.
public final class AdActivityHelper {
    /**
     * Read and set only under the class lock in registerLifecycle, so a second call adds no
     * duplicate callbacks.
     */
    public static boolean registered;

    public static synchronized void registerLifecycle(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                // Set on create as well as on resume, so the field already points at a new
                // activity before its first resume.
                AppGlobals.currentActivity = new WeakReference<>(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                AppGlobals.currentActivity = new WeakReference<>(activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                // Cleared only when the destroyed activity is the one held: an older activity
                // destroyed after a newer one resumed leaves the newer reference in place.
                if (AppGlobals.currentActivity != null && AppGlobals.currentActivity.get() == activity) {
                    AppGlobals.currentActivity = null;
                }
            }
        });
    }
}
