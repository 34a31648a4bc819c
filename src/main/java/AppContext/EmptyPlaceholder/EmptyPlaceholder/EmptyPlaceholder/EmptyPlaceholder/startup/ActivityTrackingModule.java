/*
 * A startup module that starts CurrentActivityTracker with the application. Its shouldInit returns
 * true, so StartupModuleRunner posts it through AdLogger.post rather than the background executor.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.core.CurrentActivityTracker;

public class ActivityTrackingModule implements StartupModule {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        CurrentActivityTracker.getInstance().start(application);
    }

}
