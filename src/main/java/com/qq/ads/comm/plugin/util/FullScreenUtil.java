/*
 * Saves and restores an activity's full-screen state as a bit mask: action bar visibility, the
 * window's full-screen flag (1024) and whether an embedded player is active. getFullScreenFlags
 * records the current state. enterFullScreen hides the bar, sets the flag and deactivates the
 * player. A mask taken before entering can be passed to applyFullScreenFlags to return to the
 * earlier state. Each step reaches the activity through getActivity, which unwraps ContextWrapper
 * chains.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.player.PlayerController;
import com.qq.e.comm.plugin.player.PlayerHolder;

public class FullScreenUtil {

    /**
     * Returns false when the named class cannot be loaded; otherwise returns true only from API
     * level 14 onward.
     */
    public static boolean isTransparentSupported() {
        String typeClassString = Base64DecryptUtils.decrypt(new byte[]{}, 17);
        try {
            Class.forName(typeClassString);
        } catch (ClassNotFoundException e) {
            return false;
        }

        return Build.VERSION.SDK_INT >= 14;
    }

    /**
     * Same check as isTransparentSupported, with a different class name.
     */
    public static boolean isOverlayAvailable() {
        String activeClassString = HexDecryptUtils.decrypt(new byte[]{}, 124);

        try {
            Class.forName(activeClassString);
        } catch (ClassNotFoundException e) {
            return false;
        }

        return Build.VERSION.SDK_INT >= 14;
    }

    // Flag bits: 1/2 action bar shown/hidden, 4/8 player active/inactive,
    // 16/32 window not fullscreen/fullscreen
    @TargetApi(11)
    public static int getFullScreenFlags(Context context) {
        // A result of zero means neither a player holder nor an activity was found. Example: bar
        // showing, player active and window not full screen gives 1|4|16 = 21.
        int flags = 0;
        PlayerHolder pauseHolder = PlayerHolder.from(context);
        if (pauseHolder != null) {
            flags |= isPlayerActive(pauseHolder) ? 4 : 8;
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                flags |= actionBar.isShowing() ? 1 : 2;
            }

            // Null attributes leave both 16 and 32 unset, so applyFullScreenFlags will not touch
            // the window.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (params != null) {
                if ((params.flags & 1024) > 0) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
        }

        return flags;
    }

    public static boolean isApiLevelSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /**
     * A holder with no controller counts as inactive, so getFullScreenFlags records 8 for it.
     */
    public static boolean isPlayerActive(PlayerHolder pauseHolder) {
        PlayerController pauseActive = pauseHolder.getController();
        return pauseActive == null ? false : pauseActive.isActive();
    }

    @TargetApi(11)
    public static void enterFullScreen(Context context) {
        PlayerHolder pauseHolder = PlayerHolder.from(context);
        if (pauseHolder != null) {
            // Deactivating here matches the 8 bit, so applying a saved 4 later reactivates the
            // player.
            setPlayerMode(pauseHolder, false);
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }

            // Passing 1024 as both value and mask sets only that bit and leaves the other window
            // flags as they are.
            activity.getWindow().setFlags(1024, 1024);
        }

    }

    /**
     * Within each pair one bit has priority if both are set: 4 over 8, 2 (hide) over 1 (show), 16
     * (clear) over 32 (add). A pair with neither bit set leaves that part unchanged. Example: 21
     * activates the player, shows the bar and clears the full-screen flag.
     */
    @TargetApi(11)
    public static void applyFullScreenFlags(Context context, int flags) {

        PlayerHolder pauseHolder = PlayerHolder.from(context);
        if (pauseHolder != null) {
            if ((flags & 4) > 0) {
                setPlayerMode(pauseHolder, true);
            } else if ((flags & 8) > 0) {
                setPlayerMode(pauseHolder, false);
            }
        }

        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if ((flags & 2) > 0) {
                    actionBar.hide();
                } else if ((flags & 1) > 0) {
                    actionBar.show();
                }
            }

            if ((flags & 16) > 0) {
                activity.getWindow().clearFlags(1024);
            } else if ((flags & 32) > 0) {
                activity.getWindow().addFlags(1024);
            }
        }

    }

    /**
     * Auto toggle is switched off on every call, whether activating or deactivating; a holder
     * without a controller is left alone.
     */
    public static void setPlayerMode(PlayerHolder pauseHolder, boolean inFront) {
        PlayerController pauseActive = pauseHolder.getController();
        if (pauseActive != null) {
            pauseActive.setAutoToggle(false);
            if (inFront) {
                pauseActive.activate();
            } else {
                pauseActive.deactivate();
            }
        }

    }

    /**
     * Follows getBaseContext recursively until an Activity appears. Returns null for a null
     * context or a base that is neither an Activity nor a wrapper.
     */
    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }
}
