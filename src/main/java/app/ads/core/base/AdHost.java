/*
 * Wraps an Activity so ad views can be laid over its content with addContentView and taken off
 * again. addView tags the view with its name and keeps any layout params the view already has,
 * falling back to match-parent on both axes. attachContainer forces full-screen params first.
 */
package app.ads.core.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The host that an ad shows on: the activity, and the views the adapters put over its content. */
public class AdHost {
    private final Activity activity;

    public AdHost(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** Puts an ad's view over the activity's content, placed by its own layout params. */
    public void addView(View view, String name) {
        // The name is stored as the view's tag.
        view.setTag(name);
        activity.addContentView(view, view.getLayoutParams() != null ? view.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Puts a full-screen ad container over the activity's content. */
    public void attachContainer(FrameLayout container, String name) {
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(container, name);
    }

    /** Takes a view off the screen. */
    public static void removeView(View view) {
        // A null view or one without a ViewGroup parent is ignored, so removing twice does
        // nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
