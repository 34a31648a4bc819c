package app.prompt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.monitor.core.base.module.spi.AdEvent2;

@ServiceImpl
public class PromptManager implements AdEvent2 {
    @Override
    public void onActivityResumed(Activity activity) {
        SdkManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        SdkManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SdkManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        SdkManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void preInit() {
        SdkManager.getInstance();
    }

    @Override
    public void onApplicationAttachBaseContext(Application application, Context context) {
        SdkManager.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void init(Context context) {
        SdkManager.getInstance().init();
    }
}
