/*
 * Shows a countdown inside a frame by inflating a layout and writing to its count text view,
 * driven by a Runnable that re-posts itself to the view's message queue every second. The count
 * only drops while the window has focus, so time spent unfocused does not count, and onSkip fires
 * once it falls below zero. Taps anywhere on the frame go to the listener's onClick. Call setup
 * (or setTotalCount) before start so the count and listener are set.
 */
package com.jd.ad.sdk.core.express.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jh.wxdj.mi.R;

import java.util.Locale;

public class JadRectangleSkipView extends FrameLayout {
    public TextView countView;

    public int countdown;
    public SkipListener listener;

    public boolean focused = true;

    public JadRectangleSkipView(Context context) {
        super(context);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    /**
     * Fixes the countdown at five ticks, so onSkip comes roughly five focused seconds after start.
     */
    public void setTotalCount(JadRectangleSkipView.SkipListener listener) {
        setup(5, listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The countdown runnable reads this flag on each tick to pause while another window holds
        // focus.
        this.focused = hasWindowFocus;
    }

    /**
     * The click handler reads the listener field when the tap happens, so a later setup with a new
     * listener takes effect without re-registering.
     */
    public void setup(int withCountdown, JadRectangleSkipView.SkipListener listener) {
        countdown = withCountdown;
        this.listener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JadRectangleSkipView.this.listener != null) {
                    JadRectangleSkipView.this.listener.onClick(v);
                }
            }
        });
    }

    /**
     * For countdown 2 with focus held: ticks at 0s, 1s and 2s leave 1, 0 and then -1, so onSkip
     * runs at about 2s and nothing is posted after that.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countView == null) {
                return;
            }
            countView.setText(String.format(Locale.getDefault(), "", countdown));
            // 仅在窗口有焦点时递减倒计时
            if (focused) {
                countdown--;
            }
            if (countdown < 0) {
                if (listener != null) {
                    listener.onSkip(JadRectangleSkipView.this);
                }
            } else {
                postDelayed(countdownRunnable, 1000L);
            }
        }
    };

    /**
     * 开始计时
     */
    public void start() {
        // Any count outside 1 to 30, including the zero left when setup was never called, falls
        // back to five.
        if (countdown < 1 || countdown > 30) {
            countdown = 5;
        }
        // post runs the first tick right away rather than after one second.
        post(countdownRunnable);
    }

    private void initView(Context context) {
        // Inflated with no parent, then added as the only child.
        View childView = LayoutInflater.from(context).inflate(R.layout.ean, null);
        countView = childView.findViewById(R.id.tv_count);

        addView(childView);
    }

    public boolean isInFocus() {
        return focused;
    }

    public interface SkipListener {

        void onSkip(View v);

        void onClick(View v);
    }
}
