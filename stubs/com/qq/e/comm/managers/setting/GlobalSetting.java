// Stand-in for the GDT ad SDK's global settings (outside code): the extra user data the media hands in.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, String> extraUserData = new HashMap<>();

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }
}
