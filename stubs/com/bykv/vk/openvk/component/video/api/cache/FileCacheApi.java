// Stand-in for the Pangle video SDK's cache-folder contract (outside code), as its cache manager implements it.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.CacheRequest;

public interface FileCacheApi {
    void setRootDir(String rootDir);

    String getPrimaryDir();

    String getSecondaryDir();

    String getTertiaryDir();

    String getQuaternaryDir();

    long getCacheLength(CacheRequest request);

    boolean isCached(CacheRequest request);

    void clearCache();
}
