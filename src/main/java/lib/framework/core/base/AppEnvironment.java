/*
 * A lazily created singleton. Its configManager field stays null until outside code assigns it,
 * while the context is fetched from AppGlobals on every call.
 */
package lib.framework.core.base;

import android.content.Context;

import SdkRoot.core.common.common.xml.FileCacheManager;
import app.launch.AppGlobals;

/**
 * The app's environment for its remote switches: the application context and the config store,
 * once one has been opened.
 */
public class AppEnvironment {
    public static AppEnvironment instance;
    public FileCacheManager configManager;

    public static AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment();
        }
        return instance;
    }

    public Context getContext() {
        return AppGlobals.getContext();
    }

    /**
     * Returns null until configManager has been assigned.
     */
    public FileCacheManager getConfigManager() {
        return configManager;
    }
}
