/*
 * A lazily created singleton holding one config. Each dispatch replaces the earlier config, and
 * config is null before the first dispatch.
 */
package sdk.core.app.common.handler;

import sdk.core.app.base.bridge.GameSdkBridge;

/**
 * Keeps the last switch config dispatched by the INI override for the SDK's handlers to read.
 */
public class ConfigDispatcher {
    public static ConfigDispatcher instance;
    public GameSdkBridge config;

    public static ConfigDispatcher getInstance() {
        if (instance == null) {
            instance = new ConfigDispatcher();
        }
        return instance;
    }

    public void dispatch(GameSdkBridge config) {
        this.config = config;
    }
}
