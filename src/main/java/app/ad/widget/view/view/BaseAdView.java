/*
 * The constructor stores the ad data, takes the slot from it and immediately calls the subclass's
 * initViews. That call runs before any subclass constructor body or field initializer, so
 * subclasses must keep their view fields free of initializers and must not rely on their own state
 * inside initViews. Everything else is shared plumbing that subclasses call on.
 */
package app.ad.widget.view.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.ad.widget.data.AdInfo;
import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder;
import app.ad.widget.view.AdViewSupplier;
import app.util.AppLaunchHelper;

/**
 * Root of the native ad templates: a FrameLayout holding the ad's material ({@code backStack}),
 * its slot ({@code currentActivity}), the view binder ({@code listeners}), the clickable views
 * ({@code debugMode}) and the running animation. A template builds its views in
 * {@link #initViews()}, sizes itself in {@link #buildDeviceInfo()} and closes in {@link #release()}.
 */
public abstract class BaseAdView extends FrameLayout {
    public AdData backStack;
    public AdInfo currentActivity;
    public AdViewBinder.Builder listeners;
    /**
     * Views collected by the templates and handed to backStack.attach when the ad is mounted.
     */
    public List<View> debugMode = new ArrayList<>();
    /**
     * Set by AdTemplateView once a media view or bitmap is placed, and read by showIfReady; it is
     * unrelated to the method of the same name.
     */
    public boolean buildDeviceInfo;
    /**
     * The running animation, cancelled in release.
     */
    public Animator currentScreen;
    public Bitmap adBitmap;

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr, AdData config) {
        super(context, attrs, defStyleAttr);
        backStack = config;
        // config must be non-null, since its slot is read here without a check.
        currentActivity = config.getIconView();
        // initViews runs inside this constructor, before the subclass's fields are initialized.
        initViews();
    }

    public abstract void initViews();

    public abstract String getAdUrl();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void setAdResources(AdData adData);

    public abstract void debugMode(AdViewSupplier supplier);

    public abstract void showIfReady(AdData adData);

    public abstract void showAd(AdData adData, String adUrl);

    // The banner's separate bottom bar, if it shows one.
    public boolean shouldShowBottom() {
        return false;
    }

    public View getBottomView() {
        return null;
    }

    // Lays the template out in its host; false when it cannot be shown.
    public boolean buildDeviceInfo() {
        return true;
    }

    // A blurred copy of the image, or an empty view that a loaded image fills later.
    public ImageView createBlurImage(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            // The blurred bitmap comes from AppLaunchHelper.stackBlur; with a null bitmap the view
            // is left empty.
            view.setImageBitmap(AppLaunchHelper.stackBlur(bitmap));
        }
        return view;
    }

    public void onVisibilityChanged(int visibility) {
        setVisibility(visibility);
    }

    // The ad was clicked (the ad layer calls this on the SDK's click).
    public void onClick() {
        backStack.click();
    }

    // Closes the ad: stops its animation, takes it off the screen and tells the game.
    public void release() {
        if (currentScreen != null) {
            currentScreen.cancel();
        }
        // getBottomView may return null, so the null check skips it; each view is removed from its
        // own parent.
        for (View view : new View[]{this, getBottomView()}) {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // The slot and the ad data are told only after the views are off screen.
        currentActivity.reportClose();
        backStack.release();
    }
}
