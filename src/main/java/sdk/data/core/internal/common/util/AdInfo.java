/*
 * Stores and reads a session id string in Android shared preferences through static helpers. Each
 * helper goes through the single shared instance. When that instance's preferences or editor field
 * is null, the helper falls back to the private "SessionConfig" file of DataSDK.application, so
 * that application must be set before any call.
 */
package sdk.data.core.internal.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

public class AdInfo {
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;

    public static SharedPreferences getPreferences() {
        SharedPreferences prefs = getInstance().preferences;
        if (prefs == null) {
            prefs = DataSDK.application.getSharedPreferences("SessionConfig",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static SharedPreferences.Editor getEditor() {
        SharedPreferences.Editor edit = getInstance().editor;
        if (edit == null) {
            edit = getPreferences().edit();
        }
        return edit;
    }

    public static String getSessionId() {
        // Returns an empty string when no id has been stored yet.
        return getPreferences().getString("SessionId", "");
    }

    public static void setSessionId(String sessionId) {
        SharedPreferences.Editor e = getEditor();
        e.putString("SessionId", sessionId);
        // commit writes synchronously, so the id is stored before this method returns.
        e.commit();
    }

    public static AdInfo getInstance() {
        return InstanceHolder.getInstance();
    }

    // Holds the shared instance
    public static class InstanceHolder {
        public static AdInfo instance = new AdInfo();

        public static AdInfo getInstance() {
            return instance;
        }
    }
}
