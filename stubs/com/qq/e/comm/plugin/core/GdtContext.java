// Stand-in for the GDT ad SDK's context (outside code): the application context it was started
// with, its config and settings (values a run or test puts), the device status and SDK info.
package com.qq.e.comm.plugin.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.comm.plugin.core.config.ConfigStore;
import com.qq.e.comm.plugin.core.config.SettingsManager;

public class GdtContext {
    private static final GdtContext INSTANCE = new GdtContext();
    private final ConfigStore config = new ConfigStore();
    private final SettingsManager settings = new SettingsManager();
    private final DeviceStatus deviceStatus = new DeviceStatus();
    private final SdkInfo sdkInfo = new SdkInfo();
    private Context context;

    public static GdtContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    public ConfigStore getConfig() {
        return config;
    }

    public SettingsManager getSettings() {
        return settings;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    public static class SdkInfo {
        public static final int VERSION = 1;

        public int getVersion() {
            return VERSION;
        }
    }

    public class DeviceStatus {
        public volatile String extraDeviceId;
        public volatile String statusName;

        public String getStatusName() {
            return statusName;
        }

        public NetworkType getNetworkType() {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NetworkType.NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
        }
    }

    public enum NetworkType {
        NONE(0), WIFI(1), MOBILE(2);

        private final int code;

        NetworkType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
