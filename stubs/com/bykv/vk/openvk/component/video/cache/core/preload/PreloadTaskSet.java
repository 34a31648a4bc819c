// Stand-in for the Pangle video SDK's preload queue (outside code): the preloads running, by key.
package com.bykv.vk.openvk.component.video.cache.core.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PreloadTaskSet {
    public static final Map<String, PreloadTask> tasks = new ConcurrentHashMap<>();

    private PreloadTaskSet() {
    }
}
