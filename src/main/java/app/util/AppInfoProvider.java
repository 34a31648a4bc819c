package app.util;

import com.sysinfo.AppInfo;

import java.util.UUID;

import app.core.sdk.internal.main.FeedAdManager;

import sdk.device.core.core.device.EmptyPlaceholder;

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

    // Seconds since the start-up funnel began, as the analytics events report the time of use.
    public int getEventCount() {
        return (int) ((System.currentTimeMillis() - FeedAdManager.getStartTime()) / 1000);
    }

    // Started with the key-value store: hands the phone id to the device-id resolver.
    public void init() {
        EmptyPlaceholder.getInstance().storeDeviceId(AppInfo.getStoredDeviceId());
    }
}
