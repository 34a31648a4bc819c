/*
 * Wraps one centred TextView that fills the frame. Callers reach it through getButtonView to set
 * its text, and colour it with either a plain ground or a ripple.
 */
package com.widget;

import android.view.ViewGroup;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

// The ad templates' call-to-action button: a text on a coloured ground that ripples when touched.
public class RippleButton extends FrameLayout {
    private final TextView buttonView;
    /**
     * Kept so that a ripple set later uses the same ground colour.
     */
    private int buttonColor;

    public RippleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        addView(buttonView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        buttonView.setBackground(new ColorDrawable(color));
    }

    public void setRipplesColor(int color) {
        // The ripple's content is the colour saved by setButtonColor, so call that first; until
        // then it is 0, fully transparent. A later setButtonColor replaces the ripple with a plain
        // ground.
        buttonView.setBackground(new RippleDrawable(ColorStateList.valueOf(color), new ColorDrawable(buttonColor), null));
    }
}
