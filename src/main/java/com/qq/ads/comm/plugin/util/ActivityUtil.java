/*
 * Resolves the Activity behind a Context or View, checks whether an Activity can still be used,
 * reads one global system setting and brings this app's task to the foreground.
 * findActivity(Context) unwraps ContextWrapper chains. findActivity(View) tries the root view's
 * context first and falls back to findActivityInGroup, which calls findActivity(Context) on each
 * child it checks. The setting check and the task switch both take their Context, and the switch
 * also takes its config, from the GdtContext singleton.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;

import java.util.List;

public class ActivityUtil {
    /**
     * Recurses through getBaseContext until it reaches an Activity. It stops with null at the
     * first context that is not a ContextWrapper, including null, so a chain that never passes
     * through an Activity yields null.
     */
    public static Activity findActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return findActivity(((ContextWrapper) context).getBaseContext());
    }

    /**
     * Checks children in index order and returns the first Activity found on a child's context.
     * When a child has no Activity and is itself a ViewGroup, the search returns whatever that
     * subtree gives, even null. Later siblings are therefore reached only past plain views that
     * have no Activity.
     */
    public static Activity findActivityInGroup(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt != null) {
                    Activity activity = findActivity(childAt.getContext());
                    if (activity != null) {
                        return activity;
                    }
                    if (childAt instanceof ViewGroup) {
                        return findActivityInGroup((ViewGroup) childAt);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null view or a null root view gives null. The descendant scan runs only when the root's
     * own context has no Activity and the root is a ViewGroup.
     */
    public static Activity findActivity(View view) {
        Activity groupActivity;
        if (view != null) {
            View rootView = view.getRootView();
            if (rootView != null) {
                Activity rootActivity = findActivity(rootView.getContext());
                if (rootActivity == null) {
                    // If the scan also finds nothing, rootActivity is returned here, and it is
                    // null on this path.
                    return (!(rootView instanceof ViewGroup) || (groupActivity = findActivityInGroup((ViewGroup) rootView)) == null) ? rootActivity : groupActivity;

                }
                return rootActivity;
            }
        }
        return null;
    }

    /**
     * Activity.isDestroyed exists only from API 17, so older devices check the finishing flag
     * alone. Newer devices need both flags false. A null activity is reported as not alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity != null) {
            if (Build.VERSION.SDK_INT < 17) {
                return !activity.isFinishing();
            }
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Settings.Global exists only from API 17, so older devices always get false. Otherwise the
     * result is true only when the stored value is exactly 1, and an absent setting reads as 0.
     */
    public static boolean isSettingEnabled() {
        Context context = GdtContext.getInstance().getContext();
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }
        if (Settings.Global.getInt(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 102), 0) == 1) {
            return true;
        }
        return false;
    }

    /**
     * The config switch defaults to 1, so only an explicit 0 disables this. From API 23 the
     * permission must be granted (0 is PERMISSION_GRANTED); otherwise nothing happens. The first
     * of up to 20 running tasks whose top activity is in this package is moved to the front, and
     * flag 1 is MOVE_TASK_WITH_HOME. Any exception is logged and swallowed.
     */
    @SuppressLint({"MissingPermission"})
    public static void bringAppToFront() {
        int backToFrontSwitch = GdtContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 94), 1);
        if (backToFrontSwitch == 0) {
            return;
        }
        try {
            Context context = GdtContext.getInstance().getContext();
            if (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(Base64DecryptUtils.decrypt(new byte[]{}, 8)) == 0) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 165));
                List<ActivityManager.RunningTaskInfo> appsTasks = activityManager.getRunningTasks(20);
                if (appsTasks != null) {
                    for (ActivityManager.RunningTaskInfo taskInfo : appsTasks) {
                        if (context.getPackageName().equals(taskInfo.topActivity.getPackageName())) {
                            activityManager.moveTaskToFront(taskInfo.id, 1);
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 209), e);
        }
    }
}
