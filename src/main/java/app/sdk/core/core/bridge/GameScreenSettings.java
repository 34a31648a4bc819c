/*
 * Holds one process-wide set of screen start values, an orientation and two update switches,
 * exposed through getters, and lets a page register itself as the app's current activity through
 * AppGlobals.
 */
package app.sdk.core.core.bridge;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import java.lang.ref.WeakReference;

import app.launch.AppGlobals;

/**
 * The game screen's start settings: its orientation and whether the update window is hidden or the
 * update forced, which GameActivity hands to SdkBridge at its start (no source in the tree sets
 * them, so the orientation is the one the manifest gives and no update is hidden or forced). The
 * SDK's own pages (tip, exit) take the same orientation and attach to it.
 */
public class GameScreenSettings {
    private static final GameScreenSettings INSTANCE = new GameScreenSettings();

    /**
     * Unspecified by default, so the system chooses unless a caller assigns this public field
     * directly.
     */
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public boolean hideUpdate;
    public boolean forceUpdate;

    public static GameScreenSettings getInstance() {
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

    /** An SDK page in front: the app's calls open their pages over it. */
    public void attach(Activity activity) {
        // Kept as a weak reference so a destroyed activity can still be collected;
        // ActivityRegistry.register writes the same global, so the last caller wins.
        AppGlobals.currentActivity = new WeakReference<>(activity);
    }
}
