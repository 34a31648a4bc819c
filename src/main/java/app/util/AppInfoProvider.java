package app.util;

import java.util.UUID;

public final class AppInfoProvider {
    public static String randomId() {
        String uuid = UUID.randomUUID().toString();
        return AdFlagReader.digestStringToHex(uuid);
    }
}
