/*
 * A startup module that runs SdkInitializer.initSdk with the application; shouldInit is true, so
 * StartupModuleRunner posts it through AdLogger.post instead of the background executor.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ads.core.SdkInitializer;

public final class SdkInitModule implements StartupModule {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        SdkInitializer.initSdk(application);
    }

}
