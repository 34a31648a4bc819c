/*
 * Relays each application and activity lifecycle callback it receives to the singleton
 * FileCacheManager from the mediation SDK package, adding no logic of its own. Every method first
 * obtains that singleton through getInstance and then calls the matching method on it. Because the
 * class is annotated with @ServiceImpl, it is picked up as an implementation of the
 * EmptyPlaceholder service interface.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.api.service.module.lifecycle.EmptyPlaceholder;
import app.ads.mediation.mediation.sdk.FileCacheManager;

/**
 * Forwards application and activity lifecycle callbacks to the mediation hub's core.
 */
@ServiceImpl
public class AdStatsHelper implements EmptyPlaceholder {

    @Override
    public void onActivityResume(Activity activity) {
        FileCacheManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        FileCacheManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityStart(Activity activity) {
        FileCacheManager.getInstance().activityOnStart(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        FileCacheManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        FileCacheManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void warmUp() {
        // Calls getInstance and discards the result, so the only effect is whatever obtaining the
        // singleton does.
        FileCacheManager.getInstance();
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        FileCacheManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void initialize(Context context) {
        // The passed Context is not forwarded, because init() takes no arguments.
        FileCacheManager.getInstance().init();
    }

}
