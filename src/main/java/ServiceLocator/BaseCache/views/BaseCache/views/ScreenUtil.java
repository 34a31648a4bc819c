package ServiceLocator.BaseCache.views.BaseCache.views;

import android.content.res.Resources;

/** The screen the cards are laid out on. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
