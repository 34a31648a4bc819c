/*
 * Forwards application and activity lifecycle callbacks to the shared FileCacheManager instance,
 * and is registered as a service implementation through ServiceImpl. Each callback fetches the
 * instance through getInstance and calls its matching method, so the call order is whatever order
 * the lifecycle dispatcher uses.
 */
package app.prompt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.ads.mediation.mediation.sdk.FileCacheManager;
import app.monitor.core.base.module.spi.FullLifecycleModule;

@ServiceImpl
public class PromptManager implements FullLifecycleModule {
    @Override
    public void onActivityResumed(Activity activity) {
        FileCacheManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        FileCacheManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        FileCacheManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        FileCacheManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void preInit() {
        // Only fetches the instance and discards the result, so any early setup rests on
        // getInstance itself.
        FileCacheManager.getInstance();
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        // Only the application reaches the cache manager; the context argument is not passed on.
        FileCacheManager.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void init(Context context) {
        // The context argument is not forwarded, since init here takes no arguments.
        FileCacheManager.getInstance().init();
    }
}
