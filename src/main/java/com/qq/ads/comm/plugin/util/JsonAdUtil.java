package com.qq.ads.comm.plugin.util;

import org.json.JSONObject;

// Reads an ad of the server's JSON: whether it is an app ad (type 3), its app's package name and
// whether its ext info asks for the alternate style. The server's names for the last two are not
// in the tree; these are the app's own.
public class JsonAdUtil {
    public static boolean isType3Ad(JSONObject adObj) {
        // Delegates the type-3 check to AdPluginUtil.isLegacyType3.
        return AdPluginUtil.isLegacyType3(adObj);
    }

    public static String getPackageName(JSONObject adObj) {
        // optString returns an empty string, not null, when package_name is missing.
        return adObj.optString("package_name");
    }

    public static boolean isAlternateStyle(JSONObject extInfo) {
        // optInt gives 0 for a missing or non-numeric key, so only an explicit 1 selects the
        // alternate style.
        return extInfo.optInt("alternate_style") == 1;
    }
}
