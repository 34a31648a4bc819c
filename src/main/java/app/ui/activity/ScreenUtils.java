package app.ui.activity;

import android.app.Activity;
import android.content.Context;

public class ScreenUtils {
    /**
     * 获得屏幕宽度
     *
     * @return 宽度
     */
    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A banner's width: the screen's short side, shared by count banners side by side. */
    public static int getBannerWidth(Activity context, int count) {
        int width = Math.min(getScreenWidth(context), getScreenHeight(context));
        return count > 1 ? width / count : width;
    }

    /**
     * 获得屏幕高度
     *
     * @return 高度
     */
    public static int getScreenHeight(Activity context) {

        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
