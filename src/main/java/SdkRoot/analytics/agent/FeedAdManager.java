package sdkroot.analytics.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import sdkroot.analytics.framework.common.service.lifecycle.AdLogger;

@ServiceImpl
public class FeedAdManager implements AdLogger {

    @Override
    public void onActivityResumed(Activity activity) {
        GameSdkBridge.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        GameSdkBridge.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        GameSdkBridge.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        GameSdkBridge.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationCreated(Application application) {
        GameSdkBridge.getInstance().applicationOnCreate(application);
    }

    @Override
    public void prepare() {
        GameSdkBridge.getInstance();
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        GameSdkBridge.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void initSdk(Context context) {
        GameSdkBridge.getInstance().init();
    }
}
