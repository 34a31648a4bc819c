/*
 * Downloads cover files by URL into paths the FileCache picks and tells listeners how each
 * download ended. loadCover records the URL in slotId and starts the downloader, whose results
 * come back to coverBitmap. That listener drops the URL from slotId, commits or abandons the cache
 * entry and dispatches by URL. getCover answers from the cache and, when forced, first asks the
 * disk proxy service to fill it. The downloader's listener is set once, in the constructor.
 */
package adsdk.core.impl.internal.common.cache.cover;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.util.AdConstants;
import app.util.AdExecutors;
import adsdk.internal.impl.base.common.network.cache.AdEvent2;
import adsdk.internal.impl.base.common.network.cache.FileCache;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.net.download.BaseDownloader;
import app.core.util.runtime.support.Logger2;

public class CoverCache {
    public FileCache backStack;
    /**
     * URLs with a download in flight; an entry leaves only through a download callback, so a
     * download that never reports back blocks later loads of that URL.
     */
    public List<String> slotId;
    public BaseDownloader callback;
    public AdEvent2 coverBitmap = new AdEvent2() {
        @Override
        public void onComplete(String url, boolean success) {
            // Only a successful download triggers the proxy request, which is handed to
            // AdExecutors.executor before the cache entry is settled.
            if (success) {
                requestCover(url);
            }
            slotId.remove(url);
            // Committed even when success is false; only the commit's result picks success or
            // failure.
            if (backStack.setCached(url, true)) {
                dispatchSuccess(url);
            } else {
                dispatchFailure(url);
            }
        }

        @Override
        public void onDownloadFailed(String url, int errorCode) {
            slotId.remove(url);
            // A failed download abandons the entry and always dispatches failure.
            backStack.setCached(url, false);
            dispatchFailure(url);
        }
    };
    /**
     * Copy-on-write: dispatch walks a snapshot, so a listener may remove itself mid-dispatch;
     * adding the same one twice keeps one.
     */
    public CopyOnWriteArraySet<FileCacheManager> actionHandler;

    public CoverCache(FileCache or, BaseDownloader call) {
        backStack = or;
        callback = call;
        slotId = new ArrayList<>();
        actionHandler = new CopyOnWriteArraySet<>();
        callback.setListener(coverBitmap);
    }

    public void load(String string, boolean onlyCache) {
        loadCover(string, onlyCache, false);
    }

    /**
     * Empty URLs and URLs already in flight return at once, so a repeat request starts no second
     * download and hears the first one's result through the listeners.
     */
    public void loadCover(String string, boolean onlyCache, boolean reload) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        if (slotId.contains(string)) {
            return;
        }
        slotId.add(string);
        Object[] args = {};
        Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 236), args);
        // The target path is FileCache.prepare's result for this URL.
        callback.startDownload(string, backStack.resolvePath(string), onlyCache, reload);
    }

    synchronized public void removeListener(FileCacheManager r) {
        actionHandler.remove(r);
    }

    public final void requestCover(final String string) {

        // Result code 0 and any other code are only logged; any throwable is caught and logged
        // too.
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MsaDiskLruCacheProxyService msaDiskProxy = new MsaDiskLruCacheProxyService(AdConstants.getContext());
                    int code = msaDiskProxy.a(backStack.toCacheKey(string));
                    if (code == 0) {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 51),
                                HexDecryptUtils.decrypt(new byte[]{}, 249));
                    } else {
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 10),
                                Base64DecryptUtils.decrypt(new byte[]{}, 137) + code);
                    }

                } catch (Throwable e) {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 169),
                            HexDecryptUtils.decrypt(new byte[]{}, 25) + e.getMessage());
                }
            }
        });
    }

    synchronized public void addListener(FileCacheManager r) {
        actionHandler.add(r);
    }

    /**
     * Synchronized like addListener and removeListener; null entries are skipped.
     */
    synchronized public final void dispatchFailure(String s) {
        Object[] args = {};
        Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 207), args);
        for (FileCacheManager r : actionHandler) {
            if (r != null) {
                r.onFailure(s);
            }
        }
    }

    /**
     * Null for an empty URL; otherwise the cached path. On a miss with force set, a proxy status
     * of 0 runs resolvePath and setCached(true) before the second lookup.
     */
    public String getCover(String string, boolean force) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String path = backStack.getCachedPath(string);
        if (path != null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 65),
                    Base64DecryptUtils.decrypt(new byte[]{}, 151));
            return path;
        }
        if (force) {
            try {
                MsaDiskLruCacheProxyService msaDiskProxy = new MsaDiskLruCacheProxyService(AdConstants.getContext());
                int statusCode = msaDiskProxy.b(backStack.toCacheKey(string));
                if (statusCode == 0) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 72),
                            HexDecryptUtils.decrypt(new byte[]{}, 196));
                    backStack.resolvePath(string);
                    backStack.setCached(string, true);
                } else {
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 46),
                            HexDecryptUtils.decrypt(new byte[]{}, 77) + statusCode);
                }

            } catch (Throwable e) {
                // A proxy failure is only logged; the second lookup still runs.
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 157),
                        Base64DecryptUtils.decrypt(new byte[]{}, 105) + e.getMessage());
            }
        }
        // Looked up again: a forced load may have filled the cache.
        return backStack.getCachedPath(string);
    }

    synchronized public final void dispatchSuccess(final String s) {
        String sb = Base64DecryptUtils.decrypt(new byte[]{}, 43) + s;
        Logger2.logMessage(HexDecryptUtils.decrypt(new byte[]{}, 25), sb);
        for (FileCacheManager r : actionHandler) {
            if (r != null) {
                r.onSuccess(s);
            }
        }
    }

    /**
     * Told the URL of each finished download, on the thread that delivered the downloader's
     * callback.
     */
    public interface FileCacheManager {
        void onSuccess(String s);

        void onFailure(String s);

    }
}
