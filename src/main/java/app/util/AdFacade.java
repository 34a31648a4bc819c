/*
 * View helpers that inflate and look up views, optionally tagging them with an ad click-area type.
 * They also check how much of a view is on screen and shorten labels that do not fit. Tagging
 * always goes through applyClickArea, which stores the type's tag string under a key from
 * AdDelegate.tagKey. readClickArea reads a String tag under its own AdDelegate.tagKey key and maps
 * it back to a ClickAreaType. The inflate and find overloads all funnel into the four-argument
 * inflate forms, findView or findActivityView. Text shortening needs a real width, so
 * truncateWhenLaidOut waits for layout when the width is still zero.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import app.sdk.core.base.internal.util.device.DeviceUtils;

public class AdFacade {
    public static <T extends View> void applyClickArea(T view, ClickAreaType clickAreaType) {
        // A keyed tag does not disturb the view's plain setTag value. The view must be non-null.
        view.setTag(AdDelegate.tagKey(Base64DecryptUtils.decrypt(new byte[]{}, 206)), clickAreaType.getTag());
    }

    public static View inflate(Context context, int layoutId) {
        return inflate(context, layoutId, null, null);
    }

    public static View inflate(Context context, int layoutId, ViewGroup root) {
        return inflate(context, layoutId, root, null);
    }

    /**
     * When root is non-null, LayoutInflater attaches the layout to root and returns root itself,
     * so the click-area tag lands on root rather than on the new layout.
     */
    public static View inflate(Context context, int layoutId, ViewGroup root, ClickAreaType clickAreaType) {
        View view = LayoutInflater.from(context).inflate(layoutId, root);
        if (view != null && clickAreaType != null) {
            applyClickArea(view, clickAreaType);
        }
        return view;
    }

    public static View inflate(Context context, int layoutId, ClickAreaType clickAreaType) {
        return inflate(context, layoutId, null, clickAreaType);
    }

    public static View inflate(ViewGroup root, int layoutId) {
        return inflate(root, layoutId, false, null);
    }

    public static View inflate(ViewGroup root, int layoutId, boolean attachToRoot) {
        return inflate(root, layoutId, attachToRoot, null);
    }

    /**
     * With attachToRoot true the returned view is root, so root gets the tag. With false, root
     * only supplies layout params and the new, unattached view gets the tag.
     */
    public static View inflate(ViewGroup root, int layoutId, boolean attachToRoot, ClickAreaType clickAreaType) {
        View view = LayoutInflater.from(root.getContext()).inflate(layoutId, root, attachToRoot);
        if (view != null && clickAreaType != null) {
            applyClickArea(view, clickAreaType);
        }
        return view;
    }

    /**
     * Returns null when no view has the id. The generic type is an unchecked cast, so a wrong type
     * fails with ClassCastException at the caller's assignment.
     */
    public static <T extends View> T findView(View view, int viewId) {
        return view.findViewById(viewId);
    }

    public static <T extends View> T findAndTag(View view, int viewId, ClickAreaType clickAreaType) {
        View childView = findView(view, viewId);
        if (childView != null && clickAreaType != null) {
            applyClickArea(childView, clickAreaType);
        }
        return (T) childView;
    }

    /**
     * Returns null for a null view, a missing tag or a non-String tag. Otherwise it returns
     * whatever ClickAreaType.typeOf gives for the string.
     */
    public static <T extends View> ClickAreaType readClickArea(T view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag(AdDelegate.tagKey(HexDecryptUtils.decrypt(new byte[]{}, 133)));
        if (!(tag instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) tag);
    }

    /**
     * A window visibility of 0 means View.VISIBLE. getGlobalVisibleRect is false when the view is
     * fully clipped. Example: measured height 200 and ratio 0.5; a visible height of 120 is at
     * least 100, so this returns true, while 90 returns false. A zero measured width or height
     * always gives false.
     */
    public static boolean isViewVisible(View view, double minVisibleRatio) {
        if (view == null) {
            return false;
        }
        // isAttachedToWindow exists from API 19; older versions fall back to isAttached, which
        // checks for a window token.
        if (Build.VERSION.SDK_INT >= 19) {
            if (view.getWindowVisibility() != 0 || !view.isAttachedToWindow()) {
                return false;
            }
        } else if (view.getWindowVisibility() != 0 || !isAttached(view)) {
            return false;
        }
        Rect localRect = new Rect();
        if (!view.getGlobalVisibleRect(localRect)) {
            return false;
        }
        int totalWidth = view.getMeasuredWidth();
        int totalHeight = view.getMeasuredHeight();
        // Only the visible height is compared against the measured height
        return totalHeight > 0 && totalWidth > 0 && localRect.bottom - localRect.top >= totalHeight * minVisibleRatio;
    }

    public static boolean isAttached(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            return view.isAttachedToWindow();
        }
        IBinder binder = view.getWindowToken();
        return binder != null;
    }

    public static <T extends View> T findActivityView(Activity activity, int viewId) {
        return activity.findViewById(viewId);
    }

    public static <T extends View> T findAndTagActivity(Activity activity, int viewId, ClickAreaType clickAreaType) {
        View view = findActivityView(activity, viewId);
        if (view != null && clickAreaType != null) {
            applyClickArea(view, clickAreaType);
        }
        return (T) view;
    }

    // Shortens text that does not fit to its first six characters plus a suffix and resizes the view to it
    public static void truncateText(TextView textView) {
        CharSequence text = textView.getText();
        if (text != null) {
            String textStr = text.toString();
            if (TextUtils.isEmpty(textStr)) {
                return;
            }
            TextPaint paint = textView.getPaint();
            if (paint == null) {
                return;
            }
            int i = (int) paint.measureText(textStr);
            // Content width is the view width minus both paddings. For example, 300 − 20 − 20 =
            // 260, so text measuring 280 px gets shortened. Text that measures exactly the content
            // width is also shortened. Before layout the width is 0, so any text longer than six
            // characters is cut.
            int width = (textView.getWidth() - textView.getPaddingLeft()) - textView.getPaddingRight();
            if (width > i) {
                return;
            }
            // Text of six characters or fewer is kept whole, but the view is still resized to its
            // measured width.
            if (textStr.length() > 6) {
                textStr = textStr.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 13);
            }
            int measureText = (int) paint.measureText(textStr);
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams != null) {
                // The new width is both paddings plus the shortened text's width plus 6 dp of
                // slack.
                layoutParams.width = textView.getPaddingLeft() + measureText + textView.getPaddingRight() + DeviceUtils.dpToPx(textView.getContext(), 6.0f);
            }
            textView.setLayoutParams(layoutParams);
            textView.setText(textStr);
        }
    }

    public static void truncateAfterLayout(TextView textView) {
        truncateText(textView);
    }

    public static void truncateWhenLaidOut(final TextView textView) {
        // A positive width means layout has happened, so shortening runs at once.
        if (textView.getWidth() > 0) {
            truncateText(textView);
        } else {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                public void onGlobalLayout() {
                    if (textView.getWidth() > 0) {
                        // The listener removes itself on the first layout pass with a positive
                        // width, so shortening runs only once. Passes with zero width leave it
                        // registered.
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        AdFacade.truncateAfterLayout(textView);
                    }
                }
            });
        }
    }

    // The interstitial controls' names for the same calls.
    public static View inflateLayout(Context context, int layoutId, ViewGroup root) { return inflate(context, layoutId, root); }
    public static <T extends View> T findClickView(View view, int viewId, ClickAreaType type) { return findAndTag(view, viewId, type); }
    public static <T extends View> T findImageView(View view, int viewId) { return findView(view, viewId); }
    public static void setupTextView(TextView textView) { truncateText(textView); }
}
