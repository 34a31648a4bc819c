// Stand-in for the Pangle video SDK's cache request (outside code): the folder and file a video is cached in.
package com.bykv.vk.openvk.component.video.api.model;

public class CacheRequest {
    private final String dirPath;
    private final String fileName;

    public CacheRequest(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }
}
