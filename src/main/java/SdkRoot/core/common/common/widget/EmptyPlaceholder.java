/*
 * A TextView that resizes its text to fit the available width. initAttrs sets the minimum size,
 * maximum size and margin, either from DeviceUtils.dpToPx defaults or from three styled
 * attributes. onMeasure stores the spec width minus the margin. onDraw scales the current text
 * size by that width over the summed glyph widths, clamps the result between the minimum and
 * maximum, and applies it in pixels before drawing.
 */
package SdkRoot.core.common.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import app.core.util.runtime.support.Logger2;

@SuppressLint("AppCompatCustomView")
public class EmptyPlaceholder extends TextView {

    /**
     * 最小字号
     */
    public float application = 4F;
    /**
     * 最大字号
     */
    public float actionHandler = 10F;

    /**
     * 文字显示的区域宽度
     */
    public int backStack;
    /**
     * 左右边距
     */
    public float currentActivity = 6;

    /**
     * Each constructor in the chain calls initAttrs, so the one-argument form runs it three times.
     * Every run resets all three fields, so the outcome is the same.
     */
    public EmptyPlaceholder(Context context) {
        this(context,null);
        initAttrs(context,null);
    }

    public EmptyPlaceholder(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
        initAttrs(context , attributeSet);
    }
    public EmptyPlaceholder(Context context, AttributeSet attributeSet ,int defStyle) {
        super(context , attributeSet , defStyle);
        initAttrs(context , attributeSet);
    }

    /**
     * 最小字号
     */
    public float getmMinTextSize() {
        return application;
    }

    /**
     * @param mMinTextSize  最小字号
     */
    public void setmMinTextSize(float mMinTextSize) {
        this.application = mMinTextSize;
    }

    /**  最大字号
     */
    public float getmMaxTextSize() {
        return actionHandler;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.actionHandler = mMaxTextSize;
    }

    /**  左右边距
     */
    public float getmMargin() {
        return currentActivity;
    }

    public void setmMargin(float mMargin) {
        this.currentActivity = mMargin;
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        this.application = app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx(context, 8f);
        this.actionHandler = app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx(context, 14f);
        this.currentActivity = app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx(context, 6f);
        if (attrs != null) {
            // The array order fixes the indices: 0 is the margin, 1 the maximum size and 2 the
            // minimum size. An attribute that is absent keeps its dpToPx default.
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.gh5, R.attr.p9, R.attr.n_i});
            this.application =  array.getDimension(2, this.application);
            this.actionHandler = array.getDimension(1, this.actionHandler);
            this.currentActivity = array.getDimension(0, this.currentActivity);
            array.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        /**
         * 得到可用的显示宽度
         */
        final int withSize = MeasureSpec.getSize(widthMeasureSpec);
        // The margin is subtracted once, not once per side; for example, a 300-pixel spec with an
        // 18-pixel margin leaves 282.
        this.backStack = (int) (withSize - currentActivity);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final float textSize = getTextSize();
        final String centerActivity = getText().toString();

        float txtLong = measureTextWidth(getPaint(), centerActivity);
        float retantLong = backStack;
        float newScale = textSize;
        if (txtLong > retantLong) {
            // Scales the text so its width matches the room. For example, 40 px text measuring 600
            // in 300 px of room becomes 300 / (600 / 40) = 20 px.
            newScale = retantLong / (txtLong / textSize);
        }
        // The clamps apply even when the text already fits, so an oversized font is lowered; for
        // example, 60 px with a 42 px maximum becomes 42.
        if (newScale < this.application) {
            newScale = this.application;
        }
        if (newScale > this.actionHandler) {
            newScale = this.actionHandler;
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{},87),Base64DecryptUtils.decrypt(new byte[]{},166)+ newScale);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{},169),HexDecryptUtils.decrypt(new byte[]{}, 170)+ this.actionHandler);
        // Set in pixels because the computed size and both limits are pixel values.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,newScale);
        super.onDraw(canvas);
    }
    /**
     * Sums each character's width rounded up, so the result is never below the exact total; for
     * example, 10.2 and 9.5 give 21. Null or empty text gives 0.
     */
    public int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
