package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.api.service.module.lifecycle.EmptyPlaceholder;
import app.sdk.core.bridge.GameSdkBridge;

/**
 * Forwards application and activity lifecycle callbacks to the SDK bridge.
 */
@ServiceImpl
public class AdStatsHelper implements EmptyPlaceholder {

    @Override
    public void onActivityResume(Activity activity) {
        GameSdkBridge.onDestroyView().activityOnResume(activity);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        GameSdkBridge.onDestroyView().activityOnCreate(activity);
    }

    @Override
    public void onActivityStart(Activity activity) {
        GameSdkBridge.onDestroyView().activityOnStart(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        GameSdkBridge.onDestroyView().activityOnPause(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        GameSdkBridge.onDestroyView().applicationOnCreate(application);
    }

    @Override
    public void warmUp() {
        GameSdkBridge.onDestroyView();
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        GameSdkBridge.onDestroyView().applicationAttachBaseContext(application, context);
    }

    @Override
    public void initialize(Context context) {
        GameSdkBridge.onDestroyView().init();
    }

}
