package ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.storage.BaseCache;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.AdListener;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.backend.local.ContextStoreFactory;

/** The configured store: MMKV, once the app has initialised it; null otherwise, so the caller falls back. */
public final class ConfiguredStoreFactory {
    private ConfiguredStoreFactory() {
    }

    public static AdListener create(Context context, String name, boolean multiProcess) {
        if (MMKV.getRootDir() == null) {
            return null;
        }
        return new ContextStoreFactory.PrefsStore(MMKV.mmkvWithID(name, multiProcess ? MMKV.MULTI_PROCESS_MODE : 1).prefs);
    }
}
