/*
 * Callback reporting a download's result, either a local file path or a failure code.
 */
package adsdk.internal.impl.base.common.network.cache;

public interface AdEvent2 {
    void onComplete(String filePath, boolean fromCache);  // 下载成功
    void onDownloadFailed(String url, int errorCode);
}
