/*
 * A startup module that initialises LandingPageSDK with the application; shouldInit is true, so
 * StartupModuleRunner posts the call through AdLogger.post.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class LandingPageModule implements StartupModule {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init(application);
    }

}
