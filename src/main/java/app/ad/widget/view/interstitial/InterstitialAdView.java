/*
 * Builds a full-screen interstitial ad whose card layout is chosen from currentActivity's type.
 * The card holds a title, a description, a call-to-action text, a close button that appears after
 * a delay, and a pulsing button row. initViews calls buildLayout to inflate the card and set
 * descView, then binds view ids and fills the texts from backStack. setImageViewParams or
 * setMediaViewParams later fill the ratio frame logEnabled with a backdrop, the content and a logo
 * row. showAd reveals the close button and starts an endless scale animation, and release frees
 * the bitmap held in attributes.
 */
package app.ad.widget.view.interstitial;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.beldania.RatioFrameLayout;

import app.core.util.runtime.image.ImageCache;
import sdk.data.core.internal.common.util.DebugLog;
import app.ad.widget.data.AdInfo;
import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder;
import app.ad.widget.view.view.AdTemplateView;

public class InterstitialAdView extends AdTemplateView {

    /**
     * Holds either the RGB_565 copy made in setImageViewParams or a bitmap delivered to
     * addBackground's async callback; release recycles it and sets it to null.
     */
    public Bitmap attributes;
    /**
     * The hr1 view, which shows the ad title or turns INVISIBLE when there is none.
     */
    public TextView titleText;
    /**
     * The hh8 view, which shows the decorated description.
     */
    public TextView rootView;
    /**
     * The mvh view, which shows the button text when it exists in the layout.
     */
    public TextView iconView;
    public View descView;
    public ImageView closeView;
    /**
     * Ratio frame lgd that stacks the backdrop, the ad content and the logo row in that order.
     */
    public RatioFrameLayout logEnabled;
    public LinearLayout titleView;
    /**
     * Layout resource picked by buildLayout from blurBitmap.
     */
    public int layoutType;
    /**
     * Layout selector, always 16 or 17 after buildLayout; decorate reads it.
     */
    public int blurBitmap;


    public InterstitialAdView(@NonNull Context context, @NonNull AdData AdListener) {
        super(context, AdListener);
    }

    private void setViewListener(TextView clickRegion) {

        // An empty click listener takes taps on the dimmed area around the card so they do not
        // reach views underneath.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        backStack.setClickCallback(new AdData.ClickCallback() {

        });
        // On each layout pass, descView's pixel size is written into descView's own params object,
        // which is then handed to eic, so both views share one params instance. For example, with
        // descView at 1080×600 and eic at 1000×600, eic is set to 1080×600, and the listener
        // removes itself once eic is at least that large.
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) descView.getLayoutParams();
                int width = descView.getWidth();
                int height = descView.getHeight();

                View adLayout = descView.findViewById(R.id.eic);
                int adWidth = adLayout.getWidth();
                int adHeight = adLayout.getHeight();
                if (adWidth >= width && adHeight >= height) {
                    descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lp.width = width;
                    lp.height = height;
                    adLayout.setLayoutParams(lp);
                }
            }
        });

        closeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The close button only appears after showAd's delay; tapping it releases the ad,
                // which also recycles attributes.
                release();
            }
        });


    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.wtf);
        FrameLayout.LayoutParams lpIm = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpIm.gravity = Gravity.CENTER;

        // The bitmap must not be null here. The backdrop uses a mutable RGB_565 copy, which has no
        // alpha, while the foreground image keeps the original bitmap.
        attributes = bitmap.copy(Bitmap.Config.RGB_565, true);

        // The backdrop is added first, then the image, then the logo row, so each later child
        // draws above the earlier ones.
        addBackground(logEnabled, attributes);
        logEnabled.addView(imageView, lpIm);
        FrameLayout.LayoutParams lpg = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpg.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logEnabled.addView(titleView, lpg);
        setGGLogo(titleView);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // Media always gets a fixed 16:10 frame, a ratio of 1.6.
        float ratio = 16f / 10f;
        logEnabled.setRatio(ratio);
        DebugLog.logDebug(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 42), com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 44) + ratio);
        // With no bitmap from backStack, the backdrop falls back to the image URL, or to a flat
        // colour when that is empty.
        addBackground(logEnabled, backStack.getBitmap());
        if (mediaView instanceof ConstraintLayout) {
            // A ConstraintLayout media view keeps the layout params it already carries, or else
            // gets the frame's defaults, instead of the centred full-size params used for other
            // media.
            logEnabled.addView(mediaView);
        } else {
            logEnabled.addView(mediaView, lp);
        }
        FrameLayout.LayoutParams lpg = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpg.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        logEnabled.addView(titleView, lpg);
        setGGLogo(titleView);
    }

    @Override
    public void initViews() {

        // buildLayout must run first: it inflates the card and sets descView, which the binder and
        // every lookup below depend on.
        buildLayout();
        AdViewBinder.Builder adViewBuilder = new AdViewBinder.Builder(descView);

        adViewBuilder.setButtonId(R.id.hh8);
        adViewBuilder.setMediaId(R.id.lgd);
        adViewBuilder.setContainerId(R.id.bg6);
        adViewBuilder.setTitleId(R.id.mvh);
        adViewBuilder.setDescId(R.id.hr1);
        listeners = adViewBuilder;


        // These lookups search this whole view, which by now contains only the inflated card.
        closeView = findViewById(R.id.d0s);
        titleView = new LinearLayout(getContext());

        iconView = findViewById(R.id.mvh);
        logEnabled = findViewById(R.id.lgd);
        titleText = findViewById(R.id.hr1);
        rootView = findViewById(R.id.hh8);
        titleView.setOrientation(LinearLayout.HORIZONTAL);
        titleView.setId(R.id.bg6);

        debugMode.add(descView);
        debugMode.add(logEnabled);
        debugMode.add(rootView);
        // backStack must not be null here; unlike the title, its description is read straight
        // away.
        String title = "";
        if (!TextUtils.isEmpty(backStack.getTitle())) {
            title = backStack.getTitle();
        }

        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            // INVISIBLE keeps the title's space in the layout, so the rest of the card does not
            // shift.
            titleText.setVisibility(View.INVISIBLE);
        }

        String desc = backStack.getDescription();
        if (!TextUtils.isEmpty(desc)) {
            desc = decorate(desc);
        } else {
            // An empty description falls back to a built-in string, which passes through decorate
            // too.
            desc = decorate(Base64DecryptUtils.decrypt(new byte[]{}, 89));
        }
        rootView.setText(desc);
        // The mvh view may be missing from the layout; then no button text is set and the view is
        // not added to debugMode.
        if (iconView != null) {
            String btn = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 44);
            if (!TextUtils.isEmpty(backStack.getButtonText())) {
                btn = backStack.getButtonText();
            }
            iconView.setText(btn);
            debugMode.add(iconView);
        }

        setViewListener(rootView);
        // The close button starts hidden, and only showAd reveals it.
        closeView.setVisibility(View.INVISIBLE);
    }

    // In the orientation-16 layout, a four-character text gets a separator inserted after its first two characters.
    public final String decorate(String text) {
        // For example, with blurBitmap 16, a four-character text is split into its first two
        // characters, the separator and its last two; any other length, or blurBitmap 17, comes
        // back unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 4 && blurBitmap == 16) {
            text = text.substring(0, 2) + Base64DecryptUtils.decrypt(new byte[]{}, 217) + text.substring(2);
        }
        return text;
    }

    public final void buildLayout() {
        blurBitmap = currentActivity.getType();
        // 16 and 17 select the two layouts; any other value falls back to 16.
        switch (blurBitmap) {
            case 16:
                layoutType = R.layout.prm;
                break;
            case 17:
                layoutType = R.layout.ckf;
                break;
            default:
                blurBitmap = 16;
                layoutType = R.layout.prm;
                // Besides falling back to layout 16, an unknown type is reported through
                // currentActivity.reportError.
                currentActivity.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 243));
                break;
        }


        // The card spans the full width with its natural height and sits centred vertically over
        // the full-screen background colour.
        FrameLayout.LayoutParams adViewLP = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        adViewLP.gravity = Gravity.CENTER;
        View adView = LayoutInflater.from(getContext()).inflate(layoutType, null);
        addView(adView, adViewLP);
        setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 35)));
        // descView can be found only after the card has been added, because findViewById searches
        // this view's children.
        descView = findViewById(R.id.ny7);
    }

    @Override
    public boolean buildDeviceInfo() {
        // Always fills the parent, centred, and always reports success.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        return true;
    }

    /**
     * There are three outcomes. A given bitmap is shown at once under the fty overlay. With no
     * bitmap but an image URL, an empty image view and the overlay are added and filled when the
     * load completes. With neither, the frame just gets a flat colour.
     */
    public final void addBackground(final RatioFrameLayout frameLayout, Bitmap bitmap) {

        if (bitmap != null) {
            ImageView imageView = createImageView(getContext(), bitmap);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            frameLayout.addView(imageView, layoutParams);

            ImageView foreground = new ImageView(getContext());
            foreground.setScaleType(ImageView.ScaleType.FIT_XY);
            foreground.setImageResource(R.drawable.fty);
            layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            frameLayout.addView(foreground, layoutParams);
        } else {
            final String iconUrl = getImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                frameLayout.addView(imageView, layoutParams);
                ImageView foreground = new ImageView(getContext());
                foreground.setScaleType(ImageView.ScaleType.FIT_XY);
                foreground.setImageResource(R.drawable.fty);
                layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                frameLayout.addView(foreground, layoutParams);

                loadImage(iconUrl, new ImageCache.ImageLoadCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap loadedBitmap) {

                        // A callback that arrives after currentActivity is gone is only logged,
                        // and nothing in the frame changes.
                        AdInfo activity = currentActivity;
                        if (activity == null) {
                            DebugLog.logError(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 13), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 51));
                            return;
                        }
                        if (loadedBitmap == null) {
                            DebugLog.logDebug(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 41), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 177));
                            frameLayout.setBackgroundColor(Color.parseColor(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 38)));
                        } else {
                            DebugLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 30), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 97));
                            // The loaded bitmap is kept in attributes, so release will recycle it.
                            attributes = loadedBitmap;
                            imageView.setImageBitmap(loadedBitmap);
                        }
                    }

                    @Override
                    public void onError(String url, String error) {
                        AdInfo activity = currentActivity;
                        if (activity == null) {
                            DebugLog.logError(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 160));
                        } else {
                            DebugLog.logDebug(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 128), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 4) + error);
                            // A load error turns the frame into a flat colour behind the
                            // still-empty image view, but only while currentActivity is set.
                            frameLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 229)));
                        }
                    }
                });
            } else {
                frameLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 245)));
            }
        }

        DebugLog.logDebug(com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 234), com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 18));
    }

    @Override
    public void showAd(AdData bestAdInfo, String posId) {
        super.showAd(bestAdInfo, posId);
        // A positive delay, for example 3000, shows the close button 3000 ms after showAd; zero or
        // a negative value shows it at once. new Handler() binds to the calling thread's looper,
        // so this must run on a thread that has one.
        int delay = getTimeout(currentActivity);

        if (delay > 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    closeView.setVisibility(View.VISIBLE);
                }

            }, delay);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }

        View btn_layout = descView.findViewById(R.id.btn_layout);
        AnimatorSet anim = new AnimatorSet();
        // Each axis scales 1 → 0.8 → 1 over 1000 ms and repeats without end, so the two animators
        // stay in step as one pulse.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(btn_layout, com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 237), 1.f, 0.8f, 1.f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(btn_layout, com.android.lib.string.decrypt.Base64DecryptUtils.decrypt(new byte[]{}, 7), 1.f, 0.8f, 1.f);

        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(1000);
        anim.play(scaleX).with(scaleY);
        // The running animation is kept in currentScreen so that code outside this method can
        // still reach it after showAd returns.
        currentScreen = anim;
        anim.start();
    }

    @Override
    public String getAdUrl() {
        return com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{}, 215);
    }

    @Override
    public void release() {
        // The superclass tears the view down first, and only then is the bitmap recycled and the
        // field cleared, so a second call skips the recycle.
        super.release();
        if (attributes != null && !attributes.isRecycled()) {
            attributes.recycle();
            attributes = null;
        }
    }
}
