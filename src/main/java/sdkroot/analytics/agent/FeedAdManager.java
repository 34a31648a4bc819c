/*
 * Forwards application and activity lifecycle callbacks to the AnalyticsManager singleton, and
 * also pauses or resumes everything in BehaviorAgent whenever an activity pauses or resumes.
 */
package sdkroot.analytics.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.brinotix.analytics.AnalyticsManager;
import com.razerdp.annotations.modules.ServiceImpl;

import sdkroot.analytics.framework.common.service.lifecycle.AdLogger;

@ServiceImpl
public class FeedAdManager implements AdLogger {

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsManager.getInstance().activityOnResume(activity);
        // Runs after the analytics resume call, so BehaviorAgent restarts on every activity
        // resume, not only the first.
        BehaviorAgent.getInstance().resumeAll();
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AnalyticsManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
        // Pairs with resumeAll in onActivityResumed, so BehaviorAgent work is suspended whenever
        // any activity pauses.
        BehaviorAgent.getInstance().pauseAll();
    }

    @Override
    public void onApplicationCreated(Application application) {
        AnalyticsManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void prepare() {
        // The returned instance is discarded; the call only makes sure the singleton is created
        // before later callbacks use it.
        AnalyticsManager.getInstance();
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void initSdk(Context context) {
        AnalyticsManager.getInstance().init(context);
    }
}
