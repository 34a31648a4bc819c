/*
 * A lazily created singleton that hands out the AppGlobals context and keeps the last config
 * passed to applyConfig.
 */
package sdk.core.app.base.bridge;

import android.content.Context;

import app.launch.AppGlobals;

/**
 * The SDK's runtime: the application context it works in and the switch config in force.
 */
public class SdkRuntime {
    public static SdkRuntime bridge;
    public GameSdkBridge config;

    public static SdkRuntime getBridge() {
        if (bridge == null) {
            bridge = new SdkRuntime();
        }
        return bridge;
    }

    /**
     * Returns AppGlobals.context directly; nothing is loaded here.
     */
    public Context loadSplitList() {
        return AppGlobals.context;
    }

    public void applyConfig(GameSdkBridge config) {
        this.config = config;
    }
}
