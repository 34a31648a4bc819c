/*
 * Image view that paints its drawable into a rounded rectangle filling the view. onDraw converts
 * the drawable to a bitmap, scales it uniformly to cover the view and fills the bounds through a
 * clamped BitmapShader. The corner radius comes from a styled attribute and can be replaced with
 * setRadius.
 */
package com.ui.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.jh.wxdj.mi.R;

public class RoundedImageView extends AppCompatImageView{
    private BitmapShader shader;
    /**
     * This default of 10 is overwritten by the three-argument constructor, which every constructor
     * reaches. It becomes 0 when the attribute is absent.
     */
    private int radius = 10;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();
    public RoundedImageView(Context context)
    {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);

        //关闭硬件加速
        if (Build.VERSION.SDK_INT < 18){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        //获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.qhq});
        // Index 0 refers to the single attribute requested in the array above.
        radius = array.getDimensionPixelOffset(0, 0); //设置圆角半径
    }
    private Bitmap drawableToBitmap(Drawable drawable){
        if (drawable instanceof BitmapDrawable){
            return ((BitmapDrawable) drawable).getBitmap();
        }else { //如果不是BitmapDrawable，就创建bitmap
            // Drawables with no intrinsic size report a value of 0 or less and take the view's
            // size instead. A zero size makes createBitmap throw IllegalArgumentException.
            int width = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        }

    }
    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable()==null){
            return;
        }
        // A negative radius is clamped to 0, which draws square corners.
        radius = radius < 0 ? 0 : radius;
        Bitmap bitmap = drawableToBitmap(getDrawable());
        // CLAMP stretches the edge pixels wherever the bitmap does not reach. The cover scaling
        // below keeps the bitmap at least as large as the view.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //bitmap宽高和View宽高不同，需要缩放图片(图片会被裁剪)
        float scale = 1.0f;
        if ( bitmap.getWidth()!= getWidth() || bitmap.getHeight() != getHeight()){
            // The larger ratio is used so both sides are covered. For example, with a 200x100 view
            // and a 100x100 bitmap, max(2.0, 1.0) gives 2.0, so the image becomes 200x200 and its
            // lower half is cut off.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        //绘制
        RectF rect = new RectF(0,0, getWidth(), getHeight());
        // super.onDraw is not called, so this rounded rectangle replaces the normal ImageView
        // drawing, including scaleType.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    public void setRadius(int radius) {
        // The new value appears on the next onDraw, because no invalidate is issued here.
        this.radius = radius;
    }
}
