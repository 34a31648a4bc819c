// Stand-in for OneTrack's request info: the app and system facts sent in the upload's headers.
package com.xiaomi.onetrack.common;

import android.os.Build;

import com.xiaomi.onetrack.app.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestInfo {
    public static String getHeaderSource() {
        try {
            return new JSONObject().put("package", AppContextHolder.getContext().getPackageName())
                .put("sdk", Build.VERSION.SDK_INT).put("model", Build.MODEL).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getHeaderValue() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
