// Stand-in for the GDT ad SDK's cache of downloaded ad resources (outside code): it holds the
// ad configs whose resources a run or test has put.
package com.qq.e.comm.plugin.resource;

import com.qq.e.comm.plugin.data.AdConfig;

import java.util.HashSet;
import java.util.Set;

public class ResourceCache {
    private static final ResourceCache INSTANCE = new ResourceCache();
    private final Set<AdConfig> cached = new HashSet<>();

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    public void put(AdConfig config) {
        cached.add(config);
    }

    public AdConfig find(AdConfig config) {
        return cached.contains(config) ? config : null;
    }
}
