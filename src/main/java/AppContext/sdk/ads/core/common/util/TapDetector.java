/*
 * Turns a quick, still press on a view into a click by watching raw touch events. The anonymous
 * listener records the finger position and time on ACTION_DOWN. On ACTION_UP it fires onClick if
 * the movement stayed inside the touch slop and the press was shorter than the long-press timeout.
 */
package AppContext.sdk.ads.core.common.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class TapDetector {

    /**
     * This overload consumes every touch, so the view's own touch handling never runs.
     */
    public static void attachClickListener(View view, View.OnClickListener onClickListener) {
        attachClickListener(view, true, onClickListener);
    }

    /**
     * Replaces any existing touch listener on the view; clicks are detected from raw touches
     * instead of the view's own click handling.
     */
    public static void attachClickListener(View view, boolean consumeTouchEvent, View.OnClickListener onClickListener) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {

            // A value of -1 marks the slop as not yet read.
            public int touchSlop = -1;

            // State from the latest ACTION_DOWN, read by the next ACTION_UP; one listener instance
            // serves every gesture on this view.
            public long downTime;

            public float downX;

            public float downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touch slop is read lazily on first touch because it needs the view's context,
                // then cached per listener.
                if (touchSlop < 0) {
                    touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                }

                // getAction is compared directly, so actions from additional pointers match
                // neither branch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Raw screen coordinates are used so movement of the view itself during the
                    // gesture does not hide finger movement.
                    downX = event.getRawX();
                    downY = event.getRawY();

                    downTime = System.currentTimeMillis();

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getRawX();
                    float upY = event.getRawY();

                    long upTime = System.currentTimeMillis();

                    float xDiff = Math.abs(upX - downX);
                    float yDiff = Math.abs(upY - downY);

                    // A tap counts only if the finger moved less than the slop on both axes and
                    // was held shorter than the long-press timeout; longer presses do not fire.
                    float timeDiff = Math.abs(upTime - downTime);

                    // For example, with a slop of 24 px, a move of 10 px by 5 px and a hold of 200
                    // ms against a 500 ms timeout counts as a click. A move of exactly 24 px on
                    // either axis does not count.
                    if (xDiff < touchSlop && yDiff < touchSlop && timeDiff < ViewConfiguration.getLongPressTimeout()) {
                        if (onClickListener != null) {
                            onClickListener.onClick(view);
                        }
                    }
                }
                // Returned for every event, so with true the view never sees its own touches;
                // ACTION_CANCEL is ignored.
                return consumeTouchEvent;
            }
        });
    }
}
