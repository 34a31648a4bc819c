package SdkRoot.core.common.common.manager;

/** Where each part of the SDK's config lives: the part's folder in the app's assets. */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getConfig(String part) {
        return part;
    }
}
