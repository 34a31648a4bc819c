/*
 * Passes agreement-page event names unchanged to AnalyticsTracker.logEvent.
 */
package app.sdk.core.agreement.track;

import com.talmetec.tracking.AnalyticsTracker;

/** The agreement page's events, reported to the app's analytics. */
public class AgreementTracker {
    public static void trackEvent(String event) {
        AnalyticsTracker.logEvent(event);
    }
}
