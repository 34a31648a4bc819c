package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.component.DataLoader;

public class FileCacheManager implements EmptyPlaceholder {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        DataLoader.getInstance().load();
    }

}
