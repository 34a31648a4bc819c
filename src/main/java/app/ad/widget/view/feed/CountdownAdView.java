/*
 * Shows a feed ad full-screen with the host app's name, version and icon, a download button, and a
 * close label that counts down. initViews inflates a landscape or portrait layout, sets up a ratio
 * frame for the image or media, and builds a 4-second timer. showAd starts that timer. When it
 * ends, or when the close label is tapped, release runs; it cancels the timer before the base
 * release. A missing bitmap in setImageViewParams sends a failed result to the game. Media is
 * shown at 4:3 over a cover image.
 */
package app.ad.widget.view.feed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RippleButton;
import com.beldania.RatioFrameLayout;

import app.core.util.runtime.image.ImageCache;
import app.core.util.runtime.support.Logger2;
import app.ad.widget.view.AdData;
import app.ad.widget.data.AdInfo;
import app.ad.widget.view.AdViewBinder;
import app.ad.widget.view.view.AdTemplateView;

/**
 * Ad view showing an image or media with app info; it closes itself after a countdown.
 */
public class CountdownAdView extends AdTemplateView {
    public CountDownTimer countDownTimer;
    public ViewGroup descView;
    public TextView closeView;
    public RatioFrameLayout iconView;
    public LinearLayout attributes;
    public CountdownAdView(Context context,  AdData dragListener) {
        super(context, dragListener);
    }
    /**
     * Static accessors that the anonymous timer and image callbacks use to read the current slot
     * and close label.
     */
    public static AdInfo getCurrentActivity(CountdownAdView manager) {
        return manager.currentActivity;
    }
    public static TextView getCloseView(CountdownAdView manager) {
        return manager.closeView;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // A null bitmap ends the show as a failure. For a slot with a real type, reportFailure
        // logs the failure and fails the ad to the game. For a slot of type -1, a NO_AD result is
        // posted under a name taken from the slot's settings. Either way the inherited
        // buildDeviceInfo flag is set to false and nothing is added.
        if (bitmap == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 14));
            if (currentActivity.getType() != -1) {
                currentActivity.reportFailure(HexDecryptUtils.decrypt(new byte[]{}, 96), "", "", "");
            } else {
                AdInfo.fail(currentActivity.getString(HexDecryptUtils.decrypt(new byte[]{}, 183)),
                    AdInfo.ErrorCode.NO_AD, currentActivity.getEventBus());
            }
            buildDeviceInfo = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(com.jh.wxdj.mi.R.id.wtf);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        lp0.gravity = Gravity.CENTER;
        // An image under 150 px on either side keeps its own size and is centered instead of
        // filling the frame: a 120x200 bitmap stays 120x200.
        if (width < 150 || height < 150) {
            lp0.width = width;
            lp0.height = height;
        }

        // Only a landscape bitmap sets the frame's ratio to width over height, so 600x300 gives
        // 2.0. Square and portrait bitmaps keep the frame's existing ratio.
        if (width > height) {
            iconView.setRatio(width * 1.0f / height);
        }
        iconView.addView(imageView, lp0);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // The logo container is added after the image, so it is drawn above it in the bottom-right
        // corner. setGGLogo then fills it.
        iconView.addView(attributes, lp1);
        setGGLogo(attributes);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lp0 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
            lp0.gravity = Gravity.CENTER;
        // 1.3333334 is 4/3, which makes the media frame 4:3 whatever the media's own size is.
        iconView.setRatio(1.3333334f);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 40) + 1.3333334f);
        // Passing no bitmap makes setVideoMedia load a cover from the ad's image URL beneath the
        // media view.
        setVideoMedia(iconView, null);
        iconView.addView(mediaView, lp0);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
            lp1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        iconView.addView(attributes, lp1);
        setGGLogo(attributes);
    }

    @Override
    public void initViews() {
        String desc = null;
        String title = null;
        String iconUrl = null;
        int screenOrientation = app.sdk.core.core.bridge.GameScreenSettings.getInstance().getOrientation();
        // Only the landscape constant picks the landscape layout; any other orientation value uses
        // the portrait layout.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            descView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(com.jh.wxdj.mi.R.layout.avq, null);
        } else {
            descView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(com.jh.wxdj.mi.R.layout.q0v, null);
        }
        TextView descText = (TextView) descView
            .findViewById(com.jh.wxdj.mi.R.id.mvh);

        closeView = (TextView) descView.findViewById(com.jh.wxdj.mi.R.id.d0s);
        iconView = (RatioFrameLayout) descView
            .findViewById(com.jh.wxdj.mi.R.id.lgd);

        TextView titleText = (TextView) descView
            .findViewById(com.jh.wxdj.mi.R.id.hr1);
         RippleButton bt_download = (RippleButton) descView
             .findViewById(com.jh.wxdj.mi.R.id.euf);
            // Gives the button's inner view the id the binder uses as the button id, so the binder
            // finds that inner view.
            bt_download.getButtonView().setId(com.jh.wxdj.mi.R.id.hh8);

        // Built in code with the id the binder uses as its container id. It is put into the frame
        // later by setImageViewParams or setMediaViewParams.
        attributes = new LinearLayout(getContext());
        attributes.setOrientation(LinearLayout.HORIZONTAL);
        attributes.setId(com.jh.wxdj.mi.R.id.bg6);

        AdViewBinder.Builder animations = new AdViewBinder.Builder(descView);
            animations.setButtonId(com.jh.wxdj.mi.R.id.hh8);
            animations.setTitleId(com.jh.wxdj.mi.R.id.mvh);
            animations.setDescId(com.jh.wxdj.mi.R.id.hr1);
            animations.setMediaId(com.jh.wxdj.mi.R.id.lgd);
            animations.setContainerId(com.jh.wxdj.mi.R.id.bg6);
        listeners = animations;

        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            iconView.setScreenOrientation(LinearLayout.HORIZONTAL);
        } else {
            iconView.setScreenOrientation(LinearLayout.VERTICAL);
        }

         // The timer runs 4000 ms with 100 ms ticks. The label appears once less than 4 whole
         // seconds remain and shows time + 1. For example, 3900 ms left gives time 3 and shows 4,
         // and 250 ms left gives 0 and shows 1, so the count runs 4, 3, 2, 1.
         countDownTimer = new CountDownTimer(4000, 100) {
             public void onTick(long ms) {
                 long time = ms / 1000;
                 if (getCloseView(CountdownAdView.this) != null) {
                     if (time < 4) {
                         getCloseView(CountdownAdView.this).setVisibility(View.VISIBLE);
                         getCloseView(CountdownAdView.this).setText(Base64DecryptUtils.decrypt(new byte[]{}, 73) + (time + 1) + HexDecryptUtils.decrypt(new byte[]{}, 61));
                     }
                 }
             }
             public void onFinish() {
                 // When the timer ends, the view releases itself exactly as a tap on the close
                 // label does.
                 release();
             }
         };

        View container = descView
            .findViewById(com.jh.wxdj.mi.R.id.ny7);
        //容器背景色
        container.setBackgroundColor(Color.WHITE);
        container.setPadding(0, 0, 0, 0);
        // The cast requires this container's parent in the layout to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        container.setLayoutParams(params);
        debugMode.add(container);

        // Without ad data, the method returns here, before the texts, button colors, app info and
        // listeners are set and before the layout is added to this view.
        if (backStack == null)
            return;

        if (bt_download != null) {
            bt_download.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 165)));
            bt_download.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 188)));
        }

        // An empty title becomes "", while an empty description and an empty button text fall back
        // to built-in strings.
        if (!TextUtils.isEmpty(backStack.getTitle()))
            title = backStack.getTitle();
        else
            title = "";
        if (!TextUtils.isEmpty(backStack.getDescription()))
            desc = backStack.getDescription();
        else
            desc = HexDecryptUtils.decrypt(new byte[]{}, 21);
        if (!TextUtils.isEmpty(backStack.getButtonText()))
            iconUrl = backStack.getButtonText();
        else
            iconUrl = HexDecryptUtils.decrypt(new byte[]{}, 162);

        if (descText != null && !TextUtils.isEmpty(desc))
            descText.setText(desc);
        // The title line shows when either text is present. With no title it repeats the
        // description: no title and description "X" shows "X" in both places.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(desc)) {
            if (TextUtils.isEmpty(title))
                title = desc;
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        debugMode.add(iconView);
        debugMode.add(bt_download);

        bt_download.getButtonView().setText(iconUrl);
        setAppInfo();
        setListener(bt_download);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 53));

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        addView(descView, params1);
    }

    /**
     * Reads the host app's own package. If the package is not found, the trace is printed and the
     * three views keep their layout contents.
     */
    public final void setAppInfo() {
        TextView appName = (TextView) descView.findViewById(com.jh.wxdj.mi.R.id.ez0);
        TextView appVersion = (TextView) descView.findViewById(com.jh.wxdj.mi.R.id.q80);
        android.widget.ImageView appIcon = (android.widget.ImageView) descView.findViewById(com.jh.wxdj.mi.R.id.it2);
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(getContext().getPackageName(),0);

            appName.setText(pInfo.applicationInfo.loadLabel(pm));
            appVersion.setText(pInfo.versionName);
            appIcon.setImageDrawable(pInfo.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * setDownloadListener attaches the download handling to the button's inner view, the same view
     * whose id the binder uses.
     */
    private void setListener(RippleButton bt_download) {
        // Swallows clicks on the ad area
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CountdownAdView.this.release();
            }
        });
        setDownloadListener(bt_download.getButtonView());
    }

    /**
     * With a bitmap, it stacks that image and then the fty overlay above it. Without one, if
     * getImageUrl is non-empty, it stacks an empty image view and the overlay, then fills the
     * image when the load succeeds. If neither is available, nothing is added.
     */
    public final void setVideoMedia(final RatioFrameLayout iconView, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = createImageView(getContext(), bitmap);
            iconView.addView(imageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            View topView = new ImageView(getContext());
            ((ImageView) topView).setScaleType(ImageView.ScaleType.FIT_XY);
            ((ImageView) topView).setImageResource(com.jh.wxdj.mi.R.drawable.fty);
            iconView.addView(topView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }else {
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                iconView.addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                View topView = new ImageView(getContext());
                ((ImageView) topView).setScaleType(ImageView.ScaleType.FIT_XY);
                ((ImageView) topView).setImageResource(com.jh.wxdj.mi.R.drawable.fty);
                iconView.addView(topView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageCache.ImageLoadCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // A load that finishes after the slot is gone is only logged. A null
                        // bitmap leaves the image view empty.
                        if (getCurrentActivity(CountdownAdView.this) == null) {
                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 172));
                            return;
                        }
                        if (bitmap == null) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 187));
                            return;
                        }
                        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 134));
                        imageView.setImageBitmap(bitmap);
                    }
                    @Override
                    public void onError(String url, String message) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 147) + message);
                    }
                });
            }
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 0));
    }

    @Override
    public boolean buildDeviceInfo() {
        // The view fills its parent and is centered. It returns true without checking the slot's
        // settings.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return  true;
    }

    @Override
    public void showAd(AdData ad, String eventName) {
        // The base show runs first, so the countdown starts only after the ad has been shown.
        super.showAd(ad, eventName);
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public String getAdUrl() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 192);
    }

    @Override
    public void release() {
        // Cancelling first means a release from the close label stops onFinish from calling
        // release a second time later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.release();
    }
}
