/*
 * Sizes one dimension from the other with a stored ratio: in mode 0 the width becomes height times
 * ratio, in mode 1 the height becomes width divided by ratio. Any other mode, or a zero ratio,
 * measures like a plain FrameLayout. Ratio and mode come from two styled attributes when the view
 * is inflated from XML, or from the setters, and take effect on the next measure pass.
 */
package com.beldania;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.wxdj.mi.R;

public class RatioFrameLayout extends FrameLayout {

    /**
     * Width-to-height factor; 0 turns the adjustment off.
     */
    private float ratio = 0.0f;
    /**
     * Stays -1, which matches neither branch, for the constructors without attributes; the XML
     * constructor defaults it to 0 instead.
     */
    private int screenOrientation = -1;

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        // Index 0 of the returned array maps to R.attr.lxc (ratio) and index 1 to R.attr.baf
        // (mode), following the order of this int array.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.lxc, R.attr.baf});
        ratio = a.getFloat(0, 0.0f);
        screenOrientation = a.getInt(1, 0);
        a.recycle();
    }

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenOrientation == 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            if (ratio != 0) {
                // Example: height 600 px and ratio 1.5 give an exact width of 900 px; the int cast
                // drops any fraction.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (size * ratio), View.MeasureSpec.EXACTLY);
            }
        } else if (screenOrientation == 1) {
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            if (ratio != 0) {
                // Example: width 900 px and ratio 1.5 give an exact height of 600 px; the zero
                // check above keeps this from dividing by zero.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (size / ratio), View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does not call requestLayout, so a new value only shows after something else triggers a
     * measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    // screenOrientation -> 0: width follows height, 1: height follows width
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
