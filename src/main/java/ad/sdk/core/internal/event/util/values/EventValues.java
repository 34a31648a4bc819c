/*
 * Divides pixels by the screen density and rounds to the nearest int: 301 px at density 2.0 is
 * 150.5, so 151 dp.
 */
package ad.sdk.core.internal.event.util.values;

import android.content.Context;

// An event extra (a position or size on screen, in pixels) as the monitor URL takes it: in dp.
public final class EventValues {
    public static int resolve(Context context, int pixels) {
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }
}
