package adsdk.core.base.manager;

/** The switch for the agents' follow-up loads after a successful result. */
public class AdCardView {
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
