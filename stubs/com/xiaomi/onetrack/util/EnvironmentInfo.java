// Stand-in for OneTrack's environment: the SDK's own upload and config addresses are not in the
// tree, so they come from the settings onetrack.server and onetrack.config (system properties),
// which a run or test points at this machine. Unset, the address is null and no request is made.
package com.xiaomi.onetrack.util;

public final class EnvironmentInfo {
    private static final EnvironmentInfo INSTANCE = new EnvironmentInfo();

    public static EnvironmentInfo getInstance() {
        return INSTANCE;
    }

    public String getServerUrl() {
        return System.getProperty("onetrack.server");
    }

    public String getConfigUrl() {
        return System.getProperty("onetrack.config");
    }
}
