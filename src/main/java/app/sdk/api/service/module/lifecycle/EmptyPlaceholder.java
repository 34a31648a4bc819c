/*
 * Declares the hooks a lifecycle module receives: a warm-up, the application's attach and create,
 * initialization with a context, and activity create, start, resume and pause.
 */
package app.sdk.api.service.module.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A lifecycle module of the SDK layer, found at start. */
public interface EmptyPlaceholder {
    void warmUp();

    void attachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void initialize(Context context);

    void onActivityCreate(Activity activity);

    void onActivityStart(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
