// Stand-in for the Pangle video SDK's cache-file helper (outside code): a video's cached file and
// its partial download (".temp") in its folder.
package com.bykv.vk.openvk.component.video.cache.util;

import java.io.File;

public final class VideoFileUtils {
    private VideoFileUtils() {
    }

    public static File getCacheFile(String dirPath, String fileName) {
        return new File(dirPath, fileName);
    }

    public static File getTempCacheFile(String dirPath, String fileName) {
        return new File(dirPath, fileName + ".temp");
    }

    public static long getFileLength(String dirPath, String fileName) {
        File file = getCacheFile(dirPath, fileName);
        return file.exists() ? file.length() : 0;
    }
}
