/*
 * Reads both flags from system properties on every call, so a value set with System.setProperty
 * takes effect at once.
 */
package sdk.core.base.feature.config;

/**
 * The device's anti-addiction modes, the device's settings that a run gives as system properties:
 * youth mode (its screen shows at start) and whether the guard notice is to show.
 */
public final class ModeConfig {
    public static final String YOUTH_MODE = "youth.mode";
    public static final String NEED_SHOW = "guard.notice";
    private static final ModeConfig INSTANCE = new ModeConfig();

    public static ModeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isYouthMode() {
        // Boolean.getBoolean is true only when the property exists and equals "true", ignoring
        // case; a missing property gives false.
        return Boolean.getBoolean(YOUTH_MODE);
    }

    public boolean isNeedShow() {
        return Boolean.getBoolean(NEED_SHOW);
    }
}
