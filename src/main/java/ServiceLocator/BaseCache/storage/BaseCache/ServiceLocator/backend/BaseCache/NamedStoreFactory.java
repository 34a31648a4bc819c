package ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.backend.BaseCache;

import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.AdListener;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.GameSdkBridge;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.backend.local.ContextStoreFactory;

/** Stores named alone, kept under the app context that GameSdkBridge holds. */
public final class NamedStoreFactory {
    private NamedStoreFactory() {
    }

    public static AdListener create(String name) {
        return ContextStoreFactory.create(name, GameSdkBridge.getAppContext());
    }
}
