/*
 * Stateless: builder makes a fresh instance, and report sends one event stamped with the current
 * time.
 */
package adsdk.common.core.internal.impl.report;

import app.util.ads.EmptyPlaceholder;

// Reports an ad whose activation failed its check.
public class ActivateReporter {
    public static final String EVENT = "ACTIVATE_FAIL";

    public static ActivateReporter builder() {
        return new ActivateReporter();
    }

    public void report(String popupId, String posId, String adId) {
        // The argument order differs: position id comes before popup id.
        EmptyPlaceholder.trackEvent(EVENT, posId, popupId, System.currentTimeMillis(), adId);
    }
}
