/*
 * Creates one shared instance on the first call and reads the channel from DeviceUtils only then,
 * so later calls return that cached value. getDeviceId2 asks AppInfo again on every call and
 * caches nothing.
 */
package app.core.core.device.common;

import com.sysinfo.AppInfo;

import app.sdk.core.base.internal.util.device.DeviceUtils;

// The app's distribution channel (the device's channel tag) and the device id that goes with it.
public final class ChannelConfig {
    public static ChannelConfig instance;

    public String channel;

    public static synchronized ChannelConfig call() {
        if (instance == null) {
            instance = new ChannelConfig();
            instance.channel = DeviceUtils.getChannelTag();
        }
        return instance;
    }

    public String getDeviceId2() {
        return AppInfo.getDeviceId2();
    }
}
