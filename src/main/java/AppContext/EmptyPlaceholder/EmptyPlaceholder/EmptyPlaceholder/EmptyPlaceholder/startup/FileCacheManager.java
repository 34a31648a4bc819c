package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import app.core.util.runtime.net.IpCityLocator;

public class FileCacheManager implements EmptyPlaceholder {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        IpCityLocator.getInstance().load();
    }

}
