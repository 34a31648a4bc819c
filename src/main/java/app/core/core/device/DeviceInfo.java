/*
 * Keeps device and app fields in a lazily created singleton. loadDeviceInfo fills the public
 * fields from AppInfo, Build and ChannelConfig. The getters ignore those fields and read fresh
 * values from AppInfo, PrefsStore or ConfigManager on every call. Until loadDeviceInfo runs, the
 * fields keep their initial values.
 */
package app.core.core.device;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigManager;
import com.sysinfo.AppInfo;

import java.util.Locale;

import app.core.core.device.common.ChannelConfig;
import app.core.util.runtime.common.PrefsStore;

public class DeviceInfo {

    public static DeviceInfo instance = null;
    
    /**
     * Creates the instance on the first call and returns that same object afterwards, unless the
     * public static field is reassigned.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }



    public String deviceName = "";
    public String deviceUuid = "";
    public String deviceId2 = "";
    public String androidIdHash = "";
    public String imei = "";
    public String versionName = "";
    public String osVersion = "";
    public String brand = "";
    public String model = "";
    /**
     * loadDeviceInfo overwrites this default with one of two values chosen by the network type.
     */
    public String androidId = HexDecryptUtils.decrypt(new byte[]{}, 201);
    public int versionCode;



    public String country = Base64DecryptUtils.decrypt(new byte[]{}, 232);
    /**
     * Returns a non-empty value stored in PrefsStore if there is one, otherwise the default
     * locale's country code. The country field is not read here.
     */
    public String getCountry() {
        String s = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 3), "");
        if (TextUtils.isEmpty(s)) s = Locale.getDefault().getCountry();
        return s;
    }

    public String packageName = "";

    // 读取设备信息
    public void loadDeviceInfo() {
        deviceUuid = AppInfo.getOrCreateUuid();
        // application comes from ChannelConfig's device id; the channel field is not assigned
        // here.
        application = ChannelConfig.call().getDeviceId2();


        deviceName = AppInfo.getModel();
        deviceId2 = AppInfo.getDeviceId2();
        androidIdHash = AppInfo.getDeviceKey();
        imei = AppInfo.readPrimaryImei();
        versionName = AppInfo.getAppVersionName();
        osVersion = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        model = Build.MODEL;
        packageName = AppInfo.getPackageName();

        // A network type of 2 selects one value for androidId, and any other type selects the
        // other.
        int net = AppInfo.getNetworkType();
        if (net == 2) androidId = HexDecryptUtils.decrypt(new byte[]{}, 175);
        else androidId = Base64DecryptUtils.decrypt(new byte[]{}, 194);
    }


    public String getStoredValue() {
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 1), "");
    }
    public String getConfigValue() {
        return ConfigManager.resolveValue(HexDecryptUtils.decrypt(new byte[]{}, 251));
    }



    public String getStoredDeviceId() {
        return AppInfo.getImei();
    }

    public String getSecondaryId() {
        return AppInfo.readSecondaryImei();
    }


    public String getDeviceKey() {
        return AppInfo.getCachedDeviceKey();
    }

    /**
     * Performs the same lookup as getVersionCode, keyed by ChannelConfig's channel, so both return
     * the same string.
     */
    public String getCachedContext() {
        return AppInfo.getCachedString(ChannelConfig.call().channel);
    }

    public String getCachedBrand() {
        return AppInfo.getCachedBrand();
    }

    public String getVersionCode() {
        return AppInfo.getCachedString(ChannelConfig.call().channel);
    }

    public int getNetworkFlag() {
        return AppInfo.getCachedFlag();
    }

    public String getDeviceHash() {
        return AppInfo.getDeviceHashStrict();
    }

    public String getWifiSsid() {
        return AppInfo.getWifiSsid();
    }

    public String getCarrierType() {
        return String.valueOf(AppInfo.getCarrierType());
    }

    public String getCachedVersion() {
        return AppInfo.getCachedVersion();
    }

    public String getCachedSystemInfo() {
        return AppInfo.getFingerprint();
    }

    public String getAndroidId() {
        return AppInfo.getAndroidId();
    }

    /**
     * Returns the same AppInfo.getAndroidId() result as getAndroidId.
     */
    public String getPersistentId() {
        return AppInfo.getAndroidId();
    }

    public String getPrefsString() {
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 87), "");
    }
    /**
     * Returns 0 when nothing is stored under the key.
     */
    public int getPrefsInt() {
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 76), 0);
    }



    public String channel = "";
    public String application = "";
    /**
     * Reads the same AppInfo source that loadDeviceInfo copies into androidIdHash, but fresh on
     * each call.
     */
    public String getSdkDeviceId() {
        return AppInfo.getDeviceKey();
    }
}
