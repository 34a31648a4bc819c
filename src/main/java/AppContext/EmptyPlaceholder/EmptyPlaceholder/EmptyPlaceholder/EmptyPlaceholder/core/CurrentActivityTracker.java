/*
 * One shared instance registered on the Application through start. Only onActivityResumed acts: it
 * writes the resumed activity into CurrentActivityHolder, so the holder always has whichever
 * activity came to the front last. The other lifecycle callbacks are empty.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import AppContext.sdk.ads.core.common.util.CurrentActivityHolder;

// Started with the ad SDK: keeps the activity in front in the SDK's current-activity holder, where
// the ad views and the activate popup look for their host.
public class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final CurrentActivityTracker INSTANCE = new CurrentActivityTracker();
    /**
     * The Application last registered with; null until start runs.
     */
    private Application started;

    public static CurrentActivityTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized and checked against the last Application, so repeated calls with the same one
     * register only once. A different Application is registered as well; the old registration is
     * not removed.
     */
    public synchronized void start(Application application) {
        if (started != application) {
            started = application;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CurrentActivityHolder.getInstance().setActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
