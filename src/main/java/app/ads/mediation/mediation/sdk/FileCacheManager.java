/*
 * Keeps the application, the current activity, an app id and two switches in one eagerly built
 * singleton, fed by the host app's lifecycle calls.
 */
package app.ads.mediation.mediation.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.common.AdFlagReader;
import app.launch.AppGlobals;
import app.util.AdConstants;

/**
 * The hub's core: the application, the app id, the current activity and whether it runs. At
 * attach it sets the app's context and opens the key-value stores.
 */
public final class FileCacheManager {
    private static final FileCacheManager INSTANCE = new FileCacheManager();

    public Application application;
    public Activity activity;
    public String appId;
    public boolean enabled;
    public boolean initialized;

    public static FileCacheManager getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * The context argument is ignored; only the application is used.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        applicationAttachBaseContext(application);
    }

    /**
     * AppGlobals.context is set here, which is what the device-id gate's isAllowed checks, and the
     * config, prefs and flag readers are opened with the application, so this must run before any
     * of them is read.
     */
    public void applicationAttachBaseContext(Application application) {
        this.application = application;
        AppGlobals.context = application;
        AdConstants.init(application);
        PrefsStore.init(application);
        AdFlagReader.init(application);
    }

    /**
     * Only stores the application again; the stores opened at attach are not re-opened.
     */
    public void applicationOnCreate(Application application) {
        this.application = application;
    }

    /**
     * Only marks the hub as initialized.
     */
    public void init() {
        initialized = true;
    }

    public void activityOnCreate(Activity activity) {
        this.activity = activity;
    }

    public void activityOnStart(Activity activity) {
        this.activity = activity;
    }

    /**
     * Create, start and resume each record the activity; pause leaves it, so the field holds the
     * last activity seen.
     */
    public void activityOnResume(Activity activity) {
        this.activity = activity;
    }

    public void activityOnPause(Activity activity) {
    }
}
