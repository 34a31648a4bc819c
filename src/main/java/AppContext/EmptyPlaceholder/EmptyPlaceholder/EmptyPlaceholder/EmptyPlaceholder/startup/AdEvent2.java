package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.core.StartupManager;

public class AdEvent2 implements EmptyPlaceholder {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        StartupManager.getInstance().start(application);
    }

}
