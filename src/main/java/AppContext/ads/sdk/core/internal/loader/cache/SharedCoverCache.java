/*
 * Keeps one process-wide CoverCache, backed by a subdirectory of the app's files directory, that
 * fetches missing files with a FileDownloader. init() must run before getInstance(), which returns
 * null until then. Later init() calls keep the first instance and ignore their context.
 */
package AppContext.ads.sdk.core.internal.loader.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.util.DirectoryUtils;
import adsdk.core.impl.internal.common.cache.cover.CoverCache;
import adsdk.internal.impl.base.common.network.cache.AdInfo;
import adsdk.internal.impl.base.common.network.cache.FileCache;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.net.download.BaseDownloader;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.net.download.FileDownloader;

public class SharedCoverCache extends CoverCache {

    /**
     * volatile, so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built cache.
     */
    public static volatile SharedCoverCache instance;

    public SharedCoverCache(FileCache marginManager, BaseDownloader marginAction) {
        super(marginManager, marginAction);
    }

    /**
     * 双重检查加锁创建共享实例，缓存上限为 200 MB。
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (SharedCoverCache.class) {
                if (instance == null) {
                    AdInfo feedAdCache = AdInfo.create(DirectoryUtils.filesSubDir(context, Base64DecryptUtils.decrypt(new byte[]{}, 234)), 209715200L);
                    FileDownloader gameSdkBridge = new FileDownloader(context);
                    instance = new SharedCoverCache(feedAdCache, gameSdkBridge);
                }
            }
        }
    }

    public static SharedCoverCache getInstance() {
        return instance;
    }
}
