// Stand-in for the Pangle video SDK's entry to its cache (outside code). It does the host's part of
// the cache manager that the tree holds: the folders go under the app's cache folder, and the SDK
// trims them when a video is cached.
package com.bykv.vk.openvk.component.video.api.cache;

import android.content.Context;

import com.bykv.vk.openvk.component.video.cache.file.FileCacheManager;

import java.io.File;

public final class VideoCache {
    private VideoCache() {
    }

    public static FileCacheApi init(Context context) {
        FileCacheApi cache = new FileCacheManager();
        cache.setRootDir(new File(context.getCacheDir(), "video_cache").getAbsolutePath());
        return cache;
    }
}
