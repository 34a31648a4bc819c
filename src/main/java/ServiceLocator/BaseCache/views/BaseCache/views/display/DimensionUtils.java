/*
 * Converts card sizes from dp to pixels by multiplying by the system display density; it is a
 * static helper with no state.
 */
package ServiceLocator.BaseCache.views.BaseCache.views.display;

import android.content.res.Resources;

/** Turns the cards' dp sizes into pixels. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** dp in pixels at the screen's density (the width the card is laid out in does not change it). */
    public static float dpToPx(int screenWidth, float dp) {
        // Resources.getSystem() reads the system-wide display metrics rather than an activity's;
        // for example 16 dp at density 2.75 gives 44.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
