/*
 * Every public method funnels into report. report builds an EventRequest of one of the four kinds,
 * sets the duration and action type, attaches the ad and hands the request to EventDispatcher.
 */
package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventRequest;

// Reports how long an ad took: shown, acted on, clicked or cached. The server's event ids are
// not in the tree; these are the app's own.
public class EventReporter {
    public static final int DURATION = 1, ACTION_DURATION = 2, CLICK_DURATION = 3, CACHE_DURATION = 4;

    public static void reportDuration(AdInfo adInfo, long duration) {
        // The two-argument form reports category 0.
        reportDuration(adInfo, duration, 0);
    }

    public static void reportDuration(AdInfo adInfo, long duration, long category) {
        report(DURATION, adInfo, duration, category);
    }

    public static void reportActionDuration(AdInfo adInfo, long duration) {
        report(ACTION_DURATION, adInfo, duration, 0);
    }

    public static void reportClickDuration(AdInfo adInfo, long duration) {
        report(CLICK_DURATION, adInfo, duration, 0);
    }

    public static void reportCacheDuration(AdInfo adInfo, long duration) {
        report(CACHE_DURATION, adInfo, duration, 0);
    }

    private static void report(int kind, AdInfo adInfo, long duration, long category) {
        // category is narrowed to int for setActionType, so values beyond the int range wrap
        // around; for example, 2^32 + 1 becomes 1.
        EventRequest request = new EventRequest(kind).setTime(duration).setActionType((int) category);
        request.setAdInfo(adInfo);
        EventDispatcher.report(request);
    }
}
