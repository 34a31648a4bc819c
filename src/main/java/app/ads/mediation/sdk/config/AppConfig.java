/*
 * Keeps one instance, created when the class loads, whose appId is null until setAppId stores a
 * value; a later call overwrites it.
 */
package app.ads.mediation.sdk.config;

/** The hub's app settings: the app id given at init. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public String appId;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
