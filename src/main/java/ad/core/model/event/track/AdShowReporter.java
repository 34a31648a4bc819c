/*
 * Counts a shown ad against its position through AdPositions, using the label of the response's
 * AdInfo.
 */
package ad.core.model.event.track;

import ad.core.model.response.AdResponse;
import app.ads.core.base.AdPositions;

/** Reports an ad shown: it counts toward its position's shows of the day. */
public class AdShowReporter {
    public static void onAdShown(AdResponse response) {
        // A null response is ignored and counts nothing.
        if (response != null) {
            AdPositions.getInstance().countShow(response.info.getLabel());
        }
    }
}
