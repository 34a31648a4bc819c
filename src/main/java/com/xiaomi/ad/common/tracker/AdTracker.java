/*
 * Sends analytics actions through the shared Analytics instance, looking up a tracker by event
 * name on each call and passing the extra data and action with the default ID type.
 */
package com.xiaomi.ad.common.tracker;

import android.content.Context;

import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

public class AdTracker {

    public static final String TAG = null;

    public Context mContext;
    public Analytics mAnalytics;

    public AdTracker (Context context) {
        // Keeping the application context means the tracker does not hold on to an Activity or
        // Service passed in.
        mContext = context.getApplicationContext();
        mAnalytics = Analytics.getInstance(mContext);
    }

    public void trackAction (Action action,String eventName, String extraData) {
        mAnalytics.getTracker(eventName).track(extraData, action, LogEvent.IdType.TYPE_DEFAULT);
    }
}
