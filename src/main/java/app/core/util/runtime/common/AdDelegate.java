/*
 * Forwards a named analytics event with string parameters to the AnalyticsManager singleton,
 * passing the context unchanged.
 */
package app.core.util.runtime.common;

import android.content.Context;

import com.brinotix.analytics.AnalyticsManager;

import java.util.HashMap;

public class AdDelegate {

    public static void report(Context context, String eventName, HashMap<String, String> param) {
        AnalyticsManager.getInstance().event(context, eventName, param);
    }
}
