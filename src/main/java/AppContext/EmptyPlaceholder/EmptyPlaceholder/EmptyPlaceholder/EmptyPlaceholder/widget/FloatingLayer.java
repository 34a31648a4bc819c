/*
 * Shows a view as a floating window over the activity the view belongs to, anchored at the bottom
 * centre, and can hide it after a delay. show and hide each find the activity from floatView and
 * give up with a warning when there is none or it is invalid; otherwise they use that activity's
 * WindowManager. isShowing keeps the window from being added or removed twice. The WindowManager
 * is looked up once and then reused for all later calls.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.widget;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.util.AdConstants;
import app.core.util.runtime.support.Logger2;
import app.sdk.core.base.internal.util.device.DeviceUtils;

public class FloatingLayer {

    public View floatView;

    /**
     * Time in milliseconds after which show schedules hide; zero or less keeps the layer until
     * hide is called.
     */
    public long duration;

    /**
     * True between a successful addView and a successful removeView; a failed add leaves it false.
     */
    public boolean isShowing;
    /**
     * Created once per instance; show overwrites its width, height and y on each call.
     */
    public final WindowManager.LayoutParams layoutParams = createLayoutParams();
    public WindowManager windowManager;
    /**
     * The vertical offset copied into the window's y on each show; with BOTTOM gravity, y moves
     * the window up from the bottom edge.
     */
    public int offsetY = DeviceUtils.dpToPx(AdConstants.getContext(), 30.0F);


    public static FloatingLayer create(View floatView, long duration) {
        FloatingLayer mAdLayerShowTime = new FloatingLayer();
        mAdLayerShowTime.floatView = floatView;
        mAdLayerShowTime.duration = duration;
        return mAdLayerShowTime;
    }

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The window takes no focus and does not hold touches outside itself, so the activity
        // below keeps keyboard focus and receives touches around the layer.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        // TYPE_APPLICATION is an ordinary app window added through the activity's WindowManager,
        // so no overlay permission is needed.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    public void show() {
        if (floatView == null) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 50));
            return;
        }
        Activity activity = app.util.AdEvent2.findActivity(floatView);
        if (activity == null || app.util.AdEvent2.isActivityInvalid(activity)) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 183));
            return;
        }
        WindowManager manager = getWindowManager(activity);
        if (manager == null) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 180));
            return;
        }

        if (!isShowing) {
            try {
                // 动态获取悬浮视图的宽高
                ViewGroup.LayoutParams params = floatView.getLayoutParams();
                // Without layout params, the WRAP_CONTENT defaults stay; with them, the view's own
                // width and height win, for example MATCH_PARENT and 60 px.
                if (params != null) {
                    layoutParams.width = params.width;
                    layoutParams.height = params.height;
                }
                layoutParams.y = offsetY;
                // addView can throw, for example when the activity's window is already gone; the
                // error is logged and isShowing stays false.
                manager.addView(floatView, layoutParams);
                isShowing = true;
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 172), e);
            }
        }

        // The delayed hide is scheduled on every call with a positive duration, also when the
        // layer was already showing.
        if (duration > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, duration);
        }
    }


    public void hide() {
        if (floatView == null) {
            Logger2.warn(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 53));
            return;
        }
        Activity activity = app.util.AdEvent2.findActivity(floatView);
        if (activity == null || app.util.AdEvent2.isActivityInvalid(activity)) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 69));
            return;
        }
        WindowManager manager = getWindowManager(activity);
        if (manager == null) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 166));
            return;
        }

        // 关闭
        if (isShowing) {
            // removeView is only tried while isShowing is true, so a second hide does nothing; on
            // an exception the flag stays true.
            try {
                manager.removeView(floatView);
                isShowing = false;
            } catch (Exception e) {
                Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 210), e);
            }
        }
    }


    public final WindowManager getWindowManager(Activity activity) {
        if (windowManager == null) {
            // Cached from the first activity passed in; later calls return this same manager even
            // for another activity.
            windowManager = (WindowManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 233));
        }
        return windowManager;
    }

}
