/*
 * Reports the container's visibility to a listener at three moments: when this view joins a
 * window, when it leaves one, and when the window's visibility changes. Each moment sends shown or
 * hidden from the container's isShown, so the same state can be reported more than once.
 */
package internal.common.common.common.common.widget;

import android.view.View;
import android.view.ViewGroup;

// A view without size added to an ad's container: it tells its listener when the container is shown
// in a window and when it is hidden or taken out of it.
public class VisibilityView extends View {
    public interface OnShownListener {
        void onViewShown();

        void onViewHidden();
    }

    private final ViewGroup container;
    private OnShownListener listener;

    public VisibilityView(ViewGroup container) {
        super(container.getContext());
        this.container = container;
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isShown is true only when the container and all its ancestors are VISIBLE.
        report(container.isShown());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        report(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        report(visibility == VISIBLE && container.isShown());
    }

    private void report(boolean shown) {
        // Events that arrive before a listener is set are dropped, not queued.
        if (listener == null) {
            return;
        }
        if (shown) {
            listener.onViewShown();
        } else {
            listener.onViewHidden();
        }
    }
}
