/*
 * Helpers that tell whether an Activity can still be used and that find the Activity behind a
 * View.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class AdEvent2 {

    public static boolean isActivityInvalid(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    /**
     * Walks up the parent chain and returns the first context that is an Activity. It returns null
     * for a null view or when the chain reaches a parent that is not a View.
     */
    public static Activity findActivity(View view) {
        while (true) {
            if (view == null) {
                return null;
            }
            Context context = view.getContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }

            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                return null;
            }
        }
    }
}
