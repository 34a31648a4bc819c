package app.core.util.runtime.common;

import android.content.Context;

import java.util.HashMap;

public class AdDelegate {

    public static void report(Context context, String eventName, HashMap<String, String> param) {
        EventTracker.trackEvent(context, eventName, param);
    }
}
