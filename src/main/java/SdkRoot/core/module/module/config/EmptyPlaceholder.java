/*
 * Wraps a ValueStore built from the file cache manager's storage in a singleton, forwarding three
 * kinds of lookup to it and returning an empty string whenever the store field is null.
 */
package SdkRoot.core.module.module.config;

import SdkRoot.core.module.base.config.SingletonBase;
import SdkRoot.core.module.base.store.ValueStore;
import SdkRoot.core.module.module.base.FileCacheManager;

/**
 * Delegates lookups to a backing store and returns an empty string when no store is available.
 */
public class EmptyPlaceholder extends SingletonBase {

    /**
     * Public and reassignable, so setting it to null makes every lookup return an empty string.
     */
    public ValueStore backStack = null;

    public EmptyPlaceholder() {
        backStack = ValueStore.create(FileCacheManager.getInstance().getStorage());
    }

    public static EmptyPlaceholder getInstance() {
        return (EmptyPlaceholder) SingletonBase.getInstance(EmptyPlaceholder.class);
    }

    public String find(String key, String defValue) {
        // A null store yields an empty string, not defValue.
        return backStack == null ? "" : backStack.lookup(key, defValue);
    }

    public String findWithFlag(String key, boolean flag) {
        return backStack == null ? "" : backStack.lookupWithFlag(key, flag);
    }

    public String findByKey(String key) {
        return backStack == null ? "" : backStack.lookupByKey(key);
    }
}
