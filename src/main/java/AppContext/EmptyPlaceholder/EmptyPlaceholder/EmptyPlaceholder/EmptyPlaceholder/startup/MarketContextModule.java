/*
 * A startup module that passes the application to AppGlobal.setContext; shouldInit is false, so
 * StartupModuleRunner runs it on AdExecutors.executor.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

public class MarketContextModule implements StartupModule {

    @Override
    public boolean shouldInit() {
        return false;
    }

    @Override
    public void init(Application application) {
        AppGlobal.setContext(application);
    }

}
