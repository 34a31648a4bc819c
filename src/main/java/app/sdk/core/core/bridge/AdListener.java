package app.sdk.core.core.bridge;

import android.content.pm.ActivityInfo;

/**
 * The game screen's start settings: its orientation and whether the update window is hidden or the
 * update forced. The update part (a later issue) fills them; until then the orientation is the one
 * the manifest gives and no update is shown or forced.
 */
public class AdListener {
    private static final AdListener INSTANCE = new AdListener();

    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public boolean hideUpdate;
    public boolean forceUpdate;

    public static AdListener getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean shouldHideUpdate() {
        return hideUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
