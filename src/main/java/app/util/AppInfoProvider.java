package app.util;

import com.sysinfo.AppInfo;

import java.util.UUID;

import sdk.device.core.core.device.DeviceIdResolver;

public final class AppInfoProvider {
    public static final AppInfoProvider instance = new AppInfoProvider();

    public static AppInfoProvider getInstance() {
        return instance;
    }

    public static String randomId() {
        String uuid = UUID.randomUUID().toString();
        return AdFlagReader.digestStringToHex(uuid);
    }

    public String getChannelId() {
        return AppInfo.getChannel();
    }

    private int eventCount;

    // How many counted analytics events this run has made, this one included.
    public synchronized int getEventCount() {
        return ++eventCount;
    }

    // Started with the key-value store: hands the phone id to the device-id resolver.
    public void init() {
        DeviceIdResolver.getInstance().storeDeviceId(AppInfo.getImei());
    }
}
