/*
 * Subclasses implement startDownload and report outcomes through notifyDownloaded or
 * onDownloadFailed, which forward to the listener stored by setListener; both silently drop
 * results while no listener is set.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.net.download;

import adsdk.internal.impl.base.common.network.cache.AdEvent2;

public abstract class BaseDownloader {
    public AdEvent2 listener;

    public BaseDownloader() {
    }

    public abstract void startDownload(String url, String targetPath, boolean disableKdConfig, boolean downloadIfNotWifi);

    public void notifyDownloaded(String path, boolean disableKdConfig) {
        if (listener != null) {
            // The disableKdConfig flag is passed through unchanged, and only the local path is
            // reported, not the source url.
            listener.onComplete(path, disableKdConfig);
        }

    }

    public void onDownloadFailed(String url, int reason) {
        if (listener != null) {
            listener.onDownloadFailed(url, reason);
        }

    }

    public void setListener(AdEvent2 listener) {
        this.listener = listener;
    }
}
