package ServiceLocator.BaseCache.core.BaseCache.services;

import java.util.concurrent.ExecutorService;

/** The loader's configuration: the services it is built with (ActivityProvider holds them). */
public interface Logger2 {
    CompactionJob getBackStack();

    ExecutorService getApplication();

    ActionHandler getActionHandler();

    OrderDataV3 getCurrentActivity();

    AdExecutors getCoverBitmap();

    ErrorHandler getErrorHandler();

    IpCityLocator getListeners();

    DebugMode getDebugMode();
}
