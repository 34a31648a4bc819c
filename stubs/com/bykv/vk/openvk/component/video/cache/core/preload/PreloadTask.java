// Stand-in for the Pangle video SDK's preload task (outside code): the video it preloads.
package com.bykv.vk.openvk.component.video.cache.core.preload;

import com.bykv.vk.openvk.component.video.api.model.CacheRequest;

public class PreloadTask {
    private final CacheRequest request;

    public PreloadTask(CacheRequest request) {
        this.request = request;
    }

    public CacheRequest getRequest() {
        return request;
    }
}
