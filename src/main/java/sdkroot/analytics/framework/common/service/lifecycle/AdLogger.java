/*
 * Declares the callbacks a lifecycle module receives, in order: preparing, attaching the base
 * context, application creation, SDK setup, then activity create, resume, pause and destroy.
 */
package sdkroot.analytics.framework.common.service.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A lifecycle module of the analytics layer, found at start. */
public interface AdLogger {
    void prepare();

    void attachBaseContext(Application application, Context context);

    void onApplicationCreated(Application application);

    void initSdk(Context context);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
