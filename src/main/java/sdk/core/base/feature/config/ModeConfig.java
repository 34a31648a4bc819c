package sdk.core.base.feature.config;

import app.core.util.runtime.common.PrefsStore;

/**
 * The device's anti-addiction modes, kept in the app's store: youth mode (its screen shows at
 * start) and whether the guard notice is to show.
 */
public final class ModeConfig {
    public static final String YOUTH_MODE = "youth_mode";
    public static final String NEED_SHOW = "guard_need_show";
    private static final ModeConfig INSTANCE = new ModeConfig();

    public static ModeConfig getInstance() {
        return INSTANCE;
    }

    public boolean isYouthMode() {
        return PrefsStore.getBoolean(YOUTH_MODE, false);
    }

    public boolean isNeedShow() {
        return PrefsStore.getBoolean(NEED_SHOW, false);
    }
}
