/*
 * Every lifecycle hook has an empty default, so an implementor overrides only the ones it needs;
 * the interface holds no state and fixes no call order of its own.
 */
package app.monitor.core.base.module.spi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * A module of the app, found at start and called with the application's and the activities'
 * lifecycle. Each call does nothing unless the module overrides it.
 */
public interface Logger2 {
    default void preInit() {
    }

    default void onApplicationAttachBaseContext(Application application, Context context) {
    }

    default void onApplicationCreate(Application application) {
    }

    default void init(Context context) {
    }

    default void onActivityCreated(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }
}
