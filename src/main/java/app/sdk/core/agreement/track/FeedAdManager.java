package app.sdk.core.agreement.track;

import app.core.util.runtime.support.Logger2;

/** The agreement page's events. */
public class FeedAdManager {
    public static void trackEvent(String event) {
        Logger2.log("agreement", event);
    }
}
