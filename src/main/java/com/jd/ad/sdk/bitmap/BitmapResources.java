/*
 * Decodes two bundled drawables into Bitmaps through the context held by ContextHolder, returning
 * null while no context is set.
 */
package com.jd.ad.sdk.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jd.ad.sdk.context.ContextHolder;
import com.jh.wxdj.mi.R;

/**
 * 图片资源工具类
 */
public class BitmapResources {

    /**
     * 加载占位图，无可用 Context 时返回 null
     */
    public static Bitmap loadPlaceholderBitmap() {
        if (ContextHolder.getContext() != null) {
            return BitmapFactory.decodeResource(ContextHolder.getContext().getResources(), R.drawable.qwp);
        }else {
            return null;
        }
    }

    /**
     * Same null rule as the placeholder; each call decodes anew, since nothing is cached here.
     */
    public static Bitmap loadIconBitmap() {
        if (ContextHolder.getContext() != null) {
            return BitmapFactory.decodeResource(ContextHolder.getContext().getResources(), R.drawable.w0f);
        }else {
            return null;
        }
    }
}
