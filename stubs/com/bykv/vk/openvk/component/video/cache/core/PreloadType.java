// Stand-in for the Pangle video SDK's running downloads (outside code): each is registered under its key while it runs.
package com.bykv.vk.openvk.component.video.cache.core;

import com.bykv.vk.openvk.component.video.api.model.CacheRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadType {
    public static final Map<String, PreloadType> tasks = new ConcurrentHashMap<>();

    private final CacheRequest request;

    public PreloadType(CacheRequest request) {
        this.request = request;
    }

    public CacheRequest getRequest() {
        return request;
    }
}
