/*
 * Builds an AdListener store from settings given through chained setters; build reads the fields
 * only when called, so every setter must come first. build picks a backend from actionHandler and
 * coverBitmap, falls back when the configured store yields null, then may wrap the result in up to
 * two AdListenerWrapper layers. setContext also hands the application context to GameSdkBridge.
 */
package ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator;

import android.content.Context;

import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.BaseCache.AdListenerWrapper;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.BaseCache.FileCacheManager;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.BaseCache.EmptyPlaceholder;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.backend.BaseCache.NamedStoreFactory;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.backend.local.ContextStoreFactory;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.storage.BaseCache.ConfiguredStoreFactory;

public class FeedAdManager {
    /**
     * Picks the name-only store factory over the context-based one, and is also passed to the
     * configured store factory.
     */
    public volatile boolean coverBitmap;
    /**
     * Written only by createAd: it ends true only when the configured store factory returned a
     * non-null store; read through isListeners.
     */
    public volatile boolean listeners;
    public volatile String application;
    public volatile int actionHandler;
    public volatile boolean currentActivity;
    public volatile Context backStack;
    public volatile FileCacheManager errorHandler;


    public FeedAdManager setCoverBitmap(boolean coverBitmap) {
        this.coverBitmap = coverBitmap;
        return this;
    }

    public AdListener build() {
        AdListener listener;
        // mode 2 tries the configured store first, everything else goes straight to the fallback
        if (actionHandler != 2) {
            listener = createAdFromCache();
        }else {
            listener = createAd();
        }

        if (currentActivity) {
            listener = new AdListenerWrapper(listener);
            ((AdListenerWrapper) listener).setCover(new EmptyPlaceholder());
        }

        // With both flags on, this wrapper ends up outermost, around the one covered by the empty
        // placeholder.
        if (errorHandler != null) {
            listener = new AdListenerWrapper(listener);
            ((AdListenerWrapper)listener).setCover(errorHandler);
        }
        return listener;
    }

    public final AdListener createAd() {
        AdListener listener = ConfiguredStoreFactory.create(backStack, application, coverBitmap);
        // Set before the null check so it stays true only on the success path; a null store clears
        // it and takes the fallback.
        listeners = true;
        if (listener == null) {
            listeners = false;
            listener = createAdFromCache();
        }
        return listener;
    }

    public FeedAdManager setCurrentActivity(boolean currentActivity) {
        this.currentActivity = currentActivity;
        return this;
    }

    public final AdListener createAdFromCache() {
        // For example, with coverBitmap true only the application name is used; with it false
        // backStack is passed too, so setContext should have been called.
        if (coverBitmap) {
            return NamedStoreFactory.create(application);
        }
        return ContextStoreFactory.create(application, backStack);
    }

    public boolean isListeners() {
        return listeners;
    }

    public FeedAdManager setApplication(String application) {
        this.application = application;
        return this;
    }

    public FeedAdManager setContext(Context context) {
        if (context== null){
            return this;
        }
        // Keeps the application context rather than the one given, so an activity passed in is not
        // held by this builder.
        this.backStack = context.getApplicationContext();
        GameSdkBridge.containers(this.backStack);
        return this;
    }

    public FeedAdManager setActionHandler(int actionHandler) {
        this.actionHandler = actionHandler;
        return this;
    }
}
