/*
 * Takes the same Application for both calls, setting up the globals before the cover cache; it
 * keeps no state of its own.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.ads.core;

import android.app.Application;

import AppContext.ads.sdk.core.internal.loader.cache.SharedCoverCache;
import app.util.AdConstants;

// The ad SDK's own start: its globals (context, activity tracking) and its cover-image cache.
public final class SdkInitializer {
    public static void initSdk(Application application) {
        AdConstants.init(application);
        SharedCoverCache.init(application);
    }
}
