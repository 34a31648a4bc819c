/*
 * A startup module that calls load on the shared IpCityLocator; shouldInit is true, so
 * StartupModuleRunner posts it through AdLogger.post.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import app.core.util.runtime.net.IpCityLocator;

public class IpCityModule implements StartupModule {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        IpCityLocator.getInstance().load();
    }

}
