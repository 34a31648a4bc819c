/*
 * Holds one ad source's name and app id as final fields, fixed by the constructor.
 */
package app.ads.core.base;

/** One ad source as the ad config names it: its name and the app id it is set up with. */
public class AdSourceConfig {
    public final String name;
    public final String appId;

    public AdSourceConfig(String name, String appId) {
        this.name = name;
        this.appId = appId;
    }
}
