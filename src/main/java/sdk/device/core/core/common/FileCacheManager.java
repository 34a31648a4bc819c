package sdk.device.core.core.common;

import com.sysinfo.AppInfo;

import app.launch.AppGlobals;

// The device-id resolver's gate: ids are collected once the app has its context, and the phone id
// read by AppInfo is kept here (null until it has been read).
public final class FileCacheManager {
    public static final FileCacheManager instance = new FileCacheManager();

    public static FileCacheManager getInstance() {
        return instance;
    }

    public String getCachedId() {
        return AppInfo.cachedImei;
    }

    public boolean isAllowed() {
        return AppGlobals.context != null;
    }
}
