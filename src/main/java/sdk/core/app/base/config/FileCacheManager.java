package sdk.core.app.base.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.util.DeviceInfoUtils;

import java.io.File;

import sdk.core.app.base.bridge.GameSdkBridge;
import sdk.core.app.base.bridge.SdkRuntime;
import sdk.core.app.common.handler.ConfigDispatcher;
import app.core.util.runtime.support.Logger2;
import app.sdk.core.module.config.IniConfig;

public class FileCacheManager {

    /**
     * 开关值，1 为开启，其他为关闭，默认 -1
     */
    public int backStack = -1;

    public int getBackStack() {
        return backStack;
    }


    public static FileCacheManager descView;

    public static FileCacheManager getInstance() {
        if (descView == null) {
            descView = new FileCacheManager();
            descView.init();
        }
        return descView;
    }

    public String closeView;
    public String actionHandler;
    public String application;
    public String coverBitmap;
    public String errorHandler;
    public String listeners;
    public String debugMode;
    public String buildDeviceInfo;
    public String currentScreen;
    public String currentActivity;

    public FileCacheManager() {
    }

    public final void init() {
        String path = "";
        if (SdkRuntime.getBridge().loadSplitList() != null) {
            if (SdkRuntime.getBridge().loadSplitList().getExternalFilesDir(null) != null) {
                path = SdkRuntime.getBridge().loadSplitList().getExternalFilesDir(null).getAbsolutePath();
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 51));
            }
        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 9));
        }
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 240) + path);
        File textFile = new File(path, HexDecryptUtils.decrypt(new byte[]{}, 83));
        if (textFile.exists()) {
            try {
                IniConfig.load(textFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 255) + textFile.getPath());
            String innerReferences = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 132));
            Boolean.parseBoolean(innerReferences);
            String backStackString = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 163));
            if (!TextUtils.isEmpty(backStackString)) {
                backStack = Integer.valueOf(backStackString);
                DeviceInfoUtils.storeOverrideFlag(backStack);
            }
            //值为 1 时开启，其他值为关闭
            if (backStack == 1){
                GameSdkBridge.Builder offsetProvider = new GameSdkBridge.Builder();
                offsetProvider.prepare();
                offsetProvider.setEnabled(true);
                offsetProvider.apply();
                GameSdkBridge callHandler = offsetProvider.build();
                if (callHandler != null){
                    ConfigDispatcher.getInstance().dispatch(callHandler.getConfig());
                    SdkRuntime.getBridge().applyConfig(callHandler.getConfig());
                }
            }

            listeners = IniConfig.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 91), Base64DecryptUtils.decrypt(new byte[]{}, 50));
            if (!TextUtils.isEmpty(listeners)) {
                DeviceInfoUtils.storeString(listeners);
            }

            actionHandler = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 216), HexDecryptUtils.decrypt(new byte[]{}, 72));
            if (!TextUtils.isEmpty(actionHandler)) {
                DeviceInfoUtils.saveString(actionHandler);
            }

            buildDeviceInfo = IniConfig.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 195));
            if (!TextUtils.isEmpty(buildDeviceInfo)) {
                DeviceInfoUtils.saveUrlValue(buildDeviceInfo);
            }

            coverBitmap = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 40), HexDecryptUtils.decrypt(new byte[]{}, 10));
            if (!TextUtils.isEmpty(coverBitmap)) {
                DeviceInfoUtils.saveSession(coverBitmap);
            }

            errorHandler = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 255));
            if (!TextUtils.isEmpty(errorHandler)) {
                DeviceInfoUtils.saveStoredValue(errorHandler);
            }


            application = IniConfig.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 227), HexDecryptUtils.decrypt(new byte[]{}, 248));
            if (!TextUtils.isEmpty(application)) {
                DeviceInfoUtils.saveCustomValue(application);
            }
            debugMode = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 172));
            if (!TextUtils.isEmpty(debugMode)) {
                DeviceInfoUtils.saveDeviceKey(debugMode);
            }
            currentActivity = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 116));
            if (!TextUtils.isEmpty(currentActivity)) {
                DeviceInfoUtils.saveDevice(currentActivity);
            }
            currentScreen = IniConfig.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 125));
            if (!TextUtils.isEmpty(currentScreen)) {
                DeviceInfoUtils.saveDeviceInfo(currentScreen);
            }


            closeView = IniConfig.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 253));
            if (!TextUtils.isEmpty(closeView)) {
                DeviceInfoUtils.saveExtraValue(closeView);
            }

        } else {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 51));
        }
    }
}
