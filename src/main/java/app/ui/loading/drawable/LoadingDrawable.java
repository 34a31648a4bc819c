/*
 * Draws a line of white text on a black fill, with three white dots to its right that bounce up
 * and down. The constructor measures the text against the activity's screen, places the dots from
 * that measurement, and then builds one infinite ObjectAnimator per dot. The fields listeners,
 * debugMode, closeView and descView carry the measurement between those steps. Each animator
 * writes its dot's y into the shared events list through a custom Property and calls
 * invalidateSelf, and draw reads the list back. A bounds change ends any running animators and
 * restarts them 100 ms apart, so the dots move out of phase.
 */
package app.ui.loading.drawable;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Property;
import android.view.animation.CycleInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.activity.ScreenUtils;

/**
 * 居中显示文字，并在其右侧绘制三个上下跳动的小圆点
 */
public class LoadingDrawable extends Drawable implements Animatable {
    // 绘制
    public Paint currentScreen; //画笔
    /**
     * Set by the constructor before initPaint runs, because measure reads its length; a null text
     * makes measure throw NullPointerException.
     */
    public String buildDeviceInfo; //文本内容

    // 位置
    public int listeners; //左边距离
    /**
     * Used both as the text baseline y in draw and as every dot's resting y, so the dots sit on
     * the baseline and the bounce ranges are offsets above it.
     */
    public int debugMode; //上边距离
    /**
     * Measured text width in px; initDots adds it to listeners to find the text's right edge.
     */
    public int closeView; //宽
    /**
     * Measured text height in px; the bounce range is built in steps of descView / 10 with integer
     * division, so a height under 10 px gives a zero range and the dots stay still.
     */
    public int descView; //高

    // 小圆点
    public int coverBitmap = 8; //半径
    /**
     * Gap in px from the text's right edge to the first dot, and between neighbouring dots.
     */
    public int spacing = 30; //间隔
    /**
     * Dot paint created in initDots and shared by all three dots.
     */
    public Paint actionHandler;
    /**
     * Holds exactly three dots after initDots; the dot at index i is written by the Property and
     * the animator at index i.
     */
    public List<Dot> events; //小圆点信息集

    // 动画
    public List<ValueAnimator> application;
    /**
     * Entry i sets and gets the y of dot i, and initAnimators wraps it in the animator at the same
     * index of application.
     */
    public List<Property<LoadingDrawable, Integer>> backStack;

    /**
     * The call order matters. initPaint measures the text and fills listeners, debugMode,
     * closeView and descView, which initDots and initAnimators then read. Reordering these calls
     * would place the dots and animation ranges from zero values.
     */
    public LoadingDrawable(Activity activity, String text) {
        // Stored first because initPaint measures this text.
        this.buildDeviceInfo = text;

        initPaint(activity);
        initDots();
        initAnimators();
    }

    /**
     * Positions come from the fields measured against the screen in the constructor, not from
     * getBounds.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        //每次绘制前先用黑色清屏
        canvas.drawColor(Color.BLACK);

        //绘制文字
        canvas.drawText(buildDeviceInfo, listeners, debugMode, currentScreen);

        // 绘制小圆点
        for (Dot dot : events) {
            // Each dot's current y, which the animators may have changed, is read on every draw.
            canvas.drawCircle(dot.getX(), dot.getY(), dot.getRadius(), actionHandler);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public int getOpacity() {
        return 1;
    }

    @Override
    public void setAlpha(int alpha) {
        currentScreen.setAlpha(255);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Only the text paint receives the filter; the dots keep drawing with actionHandler as it
        // is.
        currentScreen.setColorFilter(colorFilter);
    }

    //region 动画开启、暂停

    @Override
    public void start() {
        // Starts every animator together, with no stagger; restartAnimators is the variant that
        // spaces them 100 ms apart.
        if (application != null) {
            for (ValueAnimator animator : application) {
                animator.start();
            }
        }
    }

    @Override
    public void stop() {
        // end() finishes each animator rather than leaving it paused, and a later start or
        // restartAnimators runs it again from the beginning of its cycle.
        if (application != null) {
            for (ValueAnimator animator : application) {
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Only the first dot's animator is checked. It assumes initAnimators has filled the list,
        // and get(0) throws on an empty list.
        return application != null && application.get(0).isRunning();
    }

    //endregion

    // region 初始化

    /**
     * 初始化动画。
     * 设置动画的各种属性，如持续时间、插值器（interpolator）、重复次数和动画所针对的属性等。
     * 这里使用了 ObjectAnimator 类来创建动画。ObjectAnimator 是 Android 提供的一个动画类，用于操作对象的属性并生成相应的动画
     */
    public final void initAnimators() {
        //每个小圆点对应一个 Property
        backStack = new ArrayList<>();
        // The indexes 0, 1 and 2 match the three dots that initDots added.
        backStack.add(createProperty(0));
        backStack.add(createProperty(1));
        backStack.add(createProperty(2));

        //无延迟的无限循环动画
        application = new ArrayList<>();
        // Each dot animates from debugMode - descView/10*5 to debugMode - descView/10*3, using
        // integer division. For example, with descView 50 and debugMode 1000 the range is 975 to
        // 985. With CycleInterpolator(1f) a single 800 ms cycle runs start, end, start, mirror,
        // start, giving 975, 985, 975, 965, 975.
        application.add(createAnimator(PropertyValuesHolder.ofInt(backStack.get(0), debugMode - (descView / 10 * 5), debugMode - (descView / 10 * 3))));
        application.add(createAnimator(PropertyValuesHolder.ofInt(backStack.get(1), debugMode - (descView / 10 * 5), debugMode - (descView / 10 * 3))));
        application.add(createAnimator(PropertyValuesHolder.ofInt(backStack.get(2), debugMode - (descView / 10 * 5), debugMode - (descView / 10 * 3))));
    }

    /**
     * 设置动画中需要操作的属性（PropertyValuesHolder 对象）
     */
    public final ObjectAnimator createAnimator(PropertyValuesHolder holder) {
        // The target is this drawable, and the Property in holder decides which dot's y is set on
        // each frame.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, holder);
        // One full cycle of up, down and back takes 800 ms.
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every animated value change redraws the drawable, because the dot y values are
                // read only in draw.
                invalidateSelf();
            }
        });
        animator.setInterpolator(new CycleInterpolator(1f)); //设置插值器
        // With infinite repeats the animators run until stop() ends them.
        animator.setRepeatCount(ValueAnimator.INFINITE); //设置无限循环
        start();
        return animator;
    }

    //region 创建自定义的 Property 对象，用于封装对象属性的操作。这里创建了三个 Property 对象

    public final Property<LoadingDrawable, Integer> createProperty(final int index) {
        // The returned Property overrides get and set, so ObjectAnimator drives the dot through
        // these methods and index rather than by a looked-up method name.
        String value = HexDecryptUtils.decrypt(
                new byte[]{0xffffffe4, 0xffffff85, 0xffffffe1, 0xffffff88, 0xfffffffd, 0xffffff8e},
                0x96);

        return new Property<LoadingDrawable, Integer>(Integer.class, value) {
            @Override
            public void set(LoadingDrawable object, Integer value) {
                // Routed through setEventY, which ignores an index that has no dot.
                object.setEventY(value, index);
            }

            @Override
            public Integer get(LoadingDrawable object) {
                return object.getEventY(index);
            }
        };
    }

    //动画执行时，需要设置小圆点的Y值
    public final void setEventY(int value, int index) {
        //初始化小圆点时，会初始化集合
        if (events != null && events.size() > index) {
            // Only y changes here; x and radius keep the values initDots gave them.
            events.get(index).setY(value);
        }
    }

    //读取小圆点的Y值
    public final int getEventY(int index) {
        // This returns 0 when the dot at index does not exist.
        if (events != null && events.size() > index) {
            return events.get(index).getY();
        }
        return 0;
    }

    // endregion

    //region 初始化画笔，以及文字左、上位置，和小圆点集合

    public final void initPaint(Activity listener) {
        //创建一个新的实例 Paint，用于绘制文本
        //参数Paint.ANTI_ALIAS_FLAG指定了抗锯齿标志，这会使得绘制的文本边缘更加平滑。
        currentScreen = new Paint(Paint.ANTI_ALIAS_FLAG);

        //设置字体大小为70像素。
        currentScreen.setTextSize(70);
        //设置绘制样式为填充样式，即文本将被填充颜色。
        currentScreen.setStyle(Paint.Style.FILL);
        //设置文本颜色为白色。
        currentScreen.setColor(Color.WHITE);
        //启用抗锯齿功能。这个功能能够使得文本边缘更加平滑。
        currentScreen.setAntiAlias(true);
        //设置画笔的线条宽度为7像素。
        currentScreen.setStrokeWidth(7);
        //设置画笔线条结束处的形状为圆形。
        currentScreen.setStrokeCap(Paint.Cap.ROUND);

        // Runs after the text size is set, because getTextBounds measures with the paint's current
        // size of 70 px.
        measure(listener);
    }

    /**
     * 计算文本位置
     */
    public final void measure(Activity listener) {
        Rect bounds = new Rect();
        // getTextBounds gives the tight box around the drawn glyphs of the whole text, so width
        // and height follow the actual characters rather than the font's line height.
        currentScreen.getTextBounds(this.buildDeviceInfo, 0, this.buildDeviceInfo.length(), bounds);

        // 文本尺寸
        this.closeView = bounds.width();
        // Worked example: on a 1080 x 2340 px screen with bounds 300 x 50, listeners = 540 - 150 -
        // 50 = 340 and debugMode = 1170 - 25 = 1145. The text then sits 50 px left of centre, with
        // its baseline half a text height above the middle.
        this.descView = bounds.height();
        // 左边距离
        this.listeners = ScreenUtils.getScreenWidth(listener) / 2 - this.closeView / 2 - 50;
        // 上边距离
        this.debugMode = ScreenUtils.getScreenHeight(listener) / 2 - this.descView / 2;
    }


    /**
     * 初始化位置 - 点
     */
    public final void initDots() {
        // Reads listeners, closeView and debugMode, so it must follow measure; each dot starts at
        // the baseline y with radius coverBitmap, which is 8 px.
        events = new ArrayList<Dot>();

        // 初始化小圆点的坐标和半径
        Dot event;

        // The dots sit spacing, 2*spacing and 3*spacing px right of the text's right edge. For
        // example, listeners 340 and closeView 300 give x = 670, 700 and 730.
        event = new Dot(this.listeners + this.closeView + spacing, this.debugMode, this.coverBitmap);
        events.add(event);

        event = new Dot(this.listeners + this.closeView + spacing * 2, this.debugMode, this.coverBitmap);
        events.add(event);

        event = new Dot(this.listeners + this.closeView + spacing * 3, this.debugMode, this.coverBitmap);
        events.add(event);

        // 创建点画笔
        actionHandler = new Paint(Paint.ANTI_ALIAS_FLAG);
        actionHandler.setStyle(Paint.Style.FILL); //实心
        actionHandler.setColor(Color.WHITE); //白色
        // This switches off the anti-aliasing that the ANTI_ALIAS_FLAG constructor turned on, so
        // the dots are drawn with hard edges.
        actionHandler.setAntiAlias(false); //关闭抗锯齿功能
        actionHandler.setStrokeCap(Paint.Cap.ROUND); //画笔线条结束处的形状为圆形。
    }

    //endregion

    @Override
    public void onBoundsChange(Rect bounds) {
        //尺寸变化时停止动画并重新依次启动
        super.onBoundsChange(bounds);
        // Running animators are ended first, so the staggered restart below begins each dot from
        // its cycle start.
        if (isRunning()) {
            stop();
        }
        // Runs whether or not anything was running, so every bounds change leaves all three
        // animators started with the stagger.
        restartAnimators();
    }

    /**
     * 开始动画，每个小圆点依次延迟 100 毫秒启动
     */
    public final void restartAnimators() {
        if (application != null) {
            // The starts are posted to the main looper at 0, 100 and 200 ms, so the three dots
            // bounce out of phase.
            Handler handler = new Handler(Looper.getMainLooper());
            for (int i = 0; i < application.size(); i++) {
                final int index = i;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The index is copied into a final local so each delayed Runnable starts
                        // its own animator.
                        application.get(index).start();
                    }
                }, i * 100);
            }

        }
    }


    /**
     * 小圆点信息映射对象
     */
    public class Dot {
        public int x; //x坐标
        /**
         * The only field the animators change, through setY; draw reads it on every frame.
         */
        public int y; //y坐标
        public int radius; //半径

        /**
         * Dot is an inner class, so every instance keeps a reference to its LoadingDrawable.
         */
        public Dot(int x, int y, int radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getY() {
            return this.y;
        }

        public int getX() {
            return this.x;
        }

        public int getRadius() {
            return this.radius;
        }
    }

}
