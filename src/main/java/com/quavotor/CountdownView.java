/*
 * Draws a circular countdown: a filled background circle, a stroked arc that grows clockwise from
 * the top, and centred text showing the remaining whole seconds. The constructor reads styled
 * attributes and builds the paints. setTimeLength sets durationMillis, which every progress
 * calculation divides by, so it should be called before start2. start2 replaces any running
 * CountDownTimer with one that ticks every 50 ms. Each tick updates sweepAngle and the text and
 * then redraws; on finish the arc is completed and the listener's onEnd is called.
 */
package com.quavotor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import app.core.util.runtime.support.Logger2;

public class CountdownView extends View {
    private static final String TAG = CountdownView.class.getSimpleName();

    private static final int DEFAULT_BACKGROUND_COLOR = 0x50555555;
    private static final float DEFAULT_STROKE_WIDTH = 5;
    private static final int DEFAULT_PROGRESS_COLOR = 0xff6ADBFE;
    private static final float DEFAULT_SIZE = 50;
    private static final int DEFAULT_TEXT_COLOR = 0xffffffff;

    private float strokeWidth;
    private int progressColor;
    private int backgroundColor;
    private int textColor;
    private String text;
    private float textSize;

    private Paint backgroundPaint;
    private Paint progressPaint;
    private TextPaint textPaint;

    private StaticLayout textLayout;

    private String defaultText = "";

    private float sweepAngle = 0;
    private long durationMillis = 5000;
    private CountdownListener countDownTimerListener;

    public CountDownTimer timer = null;


    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.vrp, R.attr.j1z, R.attr.rrl, R.attr.fyn, R.attr.a3d, R.attr.r0y});
        // The index passed to each TypedArray getter is the attribute's position in the array
        // above: 0 background colour, 1 progress colour, 2 stroke width, 3 text, 4 text colour, 5
        // text size.
        backgroundColor = ta.getColor(0, DEFAULT_BACKGROUND_COLOR);
        strokeWidth = ta.getDimension(2, DEFAULT_STROKE_WIDTH);
        progressColor = ta.getColor(1, DEFAULT_PROGRESS_COLOR);
        text = ta.getString(3);
        if (text == null) {
            text = defaultText;
        }
        textSize = ta.getDimension(5, DEFAULT_SIZE);
        textColor = ta.getColor(4, DEFAULT_TEXT_COLOR);
        ta.recycle();

        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // The layout is built only here, from the text as it is at construction, so later text
        // changes do not resize it. With the empty default text its width is 0.
        int textWidth = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The circle uses the smaller side so it fits. cx and cy come from integer division before
        // widening, so a width of 101 gives cx 50.
        int size = Math.min(width, height);

        float cx = width / 2;
        float cy = height / 2;
        float radius = size / 2;
        canvas.drawCircle(cx, cy, radius, backgroundPaint);

        RectF oval;
        // The oval is a square of side equal to the smaller dimension, centred on the longer axis
        // and inset by half the stroke so the stroke stays inside the view. For example, width
        // 200, height 100 and stroke 5 give left 52.5, top 2.5, right 147.5 and bottom 97.5.
        if (width > height) {
            oval = new RectF(width / 2 - radius + strokeWidth / 2, 0 + strokeWidth / 2, width / 2 + radius - strokeWidth / 2, height - strokeWidth / 2);
        } else {
            oval = new RectF(0 + strokeWidth / 2, height / 2 - radius + strokeWidth / 2, width - strokeWidth / 2, height / 2 - strokeWidth / 2 + radius);
        }
        // -90 degrees starts the arc at twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);

        // The baseline is shifted down by half the text size minus the descent, which roughly
        // centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);

        // The origin moves to the centre horizontally and to half the layout height above it, and
        // the layout of the construction-time text is drawn from there.
        canvas.translate(cx, cy - textLayout.getHeight() / 2);
        textLayout.draw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // In AT_MOST or UNSPECIFIED mode the size offered by the parent is ignored and the text
        // layout's size is used instead.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : textLayout.getWidth();
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : textLayout.getHeight();

        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CountdownListener countDownTimerListener) {
        this.countDownTimerListener = countDownTimerListener;
    }

    public void setEndText(String endText) {
        text = endText;
        // The text size becomes 35 only when endText equals one fixed string; any other text
        // leaves the size unchanged.
        if (textPaint != null && !TextUtils.isEmpty(endText) && text.equals(Base64DecryptUtils.decrypt(new byte[]{},0x42))) {
            textPaint.setTextSize(35);
        }
        invalidate();
    }

    public void setTimeLength(long timeLength) {
        durationMillis = timeLength;
        // Shows whole seconds, so 5000 displays "5" and 999 displays "0".
        text = String.valueOf(timeLength / 1000);
        invalidate();
    }


    // Restarts the countdown timer, picking up the progress from the given time.
    public void start2(long timeLength) {

        // onStart fires on every call, before any running timer is cancelled.
        if (countDownTimerListener != null) {
            countDownTimerListener.onStart();
        }

        if (timer != null) {
            timer.cancel();
        }
        if (timeLength > 0) {
            // timeLength is the time remaining, so the arc resumes at the elapsed fraction. For
            // example, duration 5000 and remaining 2000 give (5000-2000)/5000*360 = 216 degrees.
            sweepAngle = (float) (durationMillis - timeLength) / durationMillis * 360;
            text = String.valueOf(timeLength / 1000);
            // When the seconds text equals a fixed string and at least 50 ms remain, it is
            // replaced by another fixed string; onTick repeats this rule.
            if (text.equals(HexDecryptUtils.decrypt(new byte[]{-115},0xbd))) {
                if (timeLength / 50 > 0) {
                    text = Base64DecryptUtils.decrypt(new byte[]{},0x6);
                }
            }
            invalidate();
        } else {
            // A non-positive time restarts from an empty arc and runs for the full durationMillis.
            sweepAngle = 0;
            timeLength = 0;
        }
        Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{},0x29) + durationMillis + Base64DecryptUtils.decrypt(new byte[]{},0x4) + timeLength);
        timer = new CountDownTimer(timeLength > 0 ? timeLength : durationMillis, 50) {
            @Override
            public void onFinish() {
                CountdownView.this.sweepAngle = 360;
                CountdownView.this.invalidate();
                if (getListener() != null) {
                    getListener().onEnd();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Uses the same formula as start2, reading durationMillis at each tick, so
                // changing it mid-run rescales the arc.
                CountdownView.this.sweepAngle = (float) (CountdownView.this.getDuration() - millisUntilFinished) / CountdownView.this.getDuration() * 360;
                CountdownView.this.setTextValue(String.valueOf(millisUntilFinished / 1000));
                if (getText().equals(HexDecryptUtils.decrypt(new byte[]{0x0d},0x3d))) {
                    if (millisUntilFinished / 50 > 0) {
                        CountdownView.this.setTextValue(Base64DecryptUtils.decrypt(new byte[]{},0xcd));
                    }
                }
                CountdownView.this.invalidate();
            }
        }.start();
    }

    /**
     * Changes the text without redrawing; each caller in onTick invalidates afterwards.
     */
    String setTextValue(String s)
    {
        text = s;
        return s;
    }

    CountdownListener getListener()
    {
        return countDownTimerListener;
    }

    String getText()
    {
        return text;
    }

    long getDuration()
    {
        return durationMillis;
    }

    /**
     * Cancelling means onFinish is not called, so onEnd does not fire, and the arc and text stay
     * where they are.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public interface CountdownListener {
        void onStart();

        void onEnd();
    }
}
