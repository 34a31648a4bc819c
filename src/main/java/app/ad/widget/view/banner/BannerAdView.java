/*
 * Shows a native ad as a banner baseSize dp high at the bottom of its frame. initViews inflates
 * the layout and fills the title, description and call-to-action text. It also adds a bottom-right
 * strip for the ad logo and registers the layout's ids in an AdViewBinder. After that,
 * setImageViewParams (a bitmap) or setMediaViewParams (a media view) fills the media frame. Both
 * first draw a background through loadImage, which uses a bitmap or fetches from the image URL,
 * with an overlay drawable on top. showAd starts an endless swinging animation on the
 * description's text view, and release recycles the local bitmap.
 */
package app.ad.widget.view.banner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.beldania.RatioFrameLayout;

import app.core.util.runtime.image.ImageCache;
import sdk.data.core.internal.common.util.DebugLog;
import app.ad.widget.view.view.AdTemplateView;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;
import app.ad.widget.data.AdInfo;
import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder;

/*
    Banner类广告的展示UI，包括图片、文字、按钮等结构
 */
public class BannerAdView extends AdTemplateView {

    /**
     * Banner height in dp and the base for the media frame's width; it is static and not final, so
     * a change affects every banner.
     */
    public static int baseSize = 100;

    public ViewGroup layoutView;

    public TextView titleView;

    public RatioFrameLayout videoView;

    public LinearLayout buttonBar;

    public RelativeLayout rootLayout;

    public Bitmap cachedBitmap;

    static {
        HexDecryptUtils.decrypt(new byte[]{}, 242);
    }

    public BannerAdView(@NonNull Context context, AdData adData) {
        super(context, adData);
    }
    @Override
    public void setDownloadListener(TextView view) {
        // The anonymous callback overrides nothing, so a click runs ClickCallback's default and is
        // reported through the slot.
        backStack.setClickCallback(new AdData.ClickCallback() {
        });
    }

    @Override
    public void setImageViewParams(Bitmap image) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(image);
        imageView.setId(R.id.wtf);

        int width = image.getWidth();
        int height = image.getHeight();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Only a square bitmap under 150 px keeps its own size: 100x100 is drawn at 100x100 px,
        // centred. A 100x200 or a 300x300 bitmap fills the frame with FIT_CENTER.
        if (width == height && (width < 150 || height < 150)) {
            lp.width = width;
            lp.height = height;
        }


        // The copy is a new mutable RGB_565 bitmap owned by this view and recycled in release; the
        // passed image stays with the caller.
        cachedBitmap = image.copy(Bitmap.Config.RGB_565, true);        //设置图片
        // Order matters: loadImage adds the background and overlay first, so the sharp image added
        // next is drawn above them.
        loadImage(videoView, cachedBitmap);
        videoView.addView(imageView, lp);
        // The logo goes into the strip that initViews created, so initViews must have run first.
        setGGLogo(buttonBar);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The background comes from the data's cover bitmap, or from the image URL when that is
        // null; the media view is then stacked above it.
        loadImage(videoView, backStack.getBitmap());
        videoView.addView(mediaView, lp);
        setGGLogo(buttonBar);
    }

    private static AdInfo getSlot(BannerAdView container) {
        // Reads the inherited slot field; the image callbacks drop their result when it is null.
        return container.currentActivity;
    }

    @Override
    public void initViews() {
        // Inflated with no parent, so the params given to addView below decide its size rather
        // than the layout root's own attributes.
        layoutView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.du_, null);
        //响应广告的布局为此布局
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(layoutView, lp);

        rootLayout = findViewById(R.id.ny7);      //全局根Layout
        titleView = findViewById(R.id.hh8);
        TextView cta = findViewById(R.id.mvh);    //action按钮
        TextView desc = findViewById(R.id.hr1);     //标题文字
        videoView = findViewById(R.id.lgd);
        ImageView closeView = findViewById(R.id.d0s);

        buttonBar = new LinearLayout(getContext());       //右下角底栏，用于添加 ADLogo
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        // The strip is not in the layout, so it gets the id bg6 in code, and the binder's
        // container id points at it.
        buttonBar.setId(R.id.bg6);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(buttonBar, lp1);

        //绑定类Banner广告的View
        AdViewBinder.Builder viewHolder1 = new AdViewBinder.Builder(this.layoutView);
        viewHolder1.setTitleId(R.id.hh8);
        viewHolder1.setMediaId(R.id.lgd);
        viewHolder1.setContainerId(R.id.bg6);
        viewHolder1.setButtonId(R.id.mvh);    //action按钮
        viewHolder1.setDescId(R.id.hr1);     //标题文字
        // The binder is kept in the inherited listeners field.
        this.listeners = viewHolder1;


        ViewGroup.LayoutParams vlp = videoView.getLayoutParams();
        // The width is 16/9 of the banner height. For example, if 100 dp is 200 px, the width is
        // 200*16/9 = 355 px after integer division.
        vlp.width = dpToPx(getContext(), baseSize) * 16 / 9;
        videoView.setLayoutParams(vlp);

        // The root, the media frame, the description's text view and the button go into the
        // inherited list; the close button does not.
        debugMode.add(rootLayout);
        debugMode.add(videoView);
        debugMode.add(titleView);
        debugMode.add(cta);

        //描述
        String title = "";
        // The ad's title goes into the view named desc, and the description below goes into
        // titleView; the binder's title and desc ids follow the same swap.
        if (!TextUtils.isEmpty(backStack.getTitle())) {
            title = backStack.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            desc.setText(title);
        } else {
            // INVISIBLE rather than GONE, so an empty title keeps its space and the layout doesn't
            // shift.
            desc.setVisibility(View.INVISIBLE);
        }

        String description = backStack.getDescription();
        if (!TextUtils.isEmpty(description)) {
            titleView.setText(description);
        } else {
            // An empty description falls back to a fixed text.
            titleView.setText(Base64DecryptUtils.decrypt(new byte[]{}, 165));
        }
        //按钮文字
        String buttonText = TextUtils.isEmpty(backStack.getButtonText()) ? HexDecryptUtils.decrypt(new byte[]{}, 161) : backStack.getButtonText();

        cta.setText(buttonText);
        //消费整体点击，不做处理
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        //关闭广告界面
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs this class's release, which recycles cachedBitmap after the base release.
                release();
            }
        });
        // Installs the click callback on the ad data, so the SDK's click reaches the slot.
        setDownloadListener(titleView);


    }

    /**
     * Fills the frame with a background in one of three ways: the given bitmap, the image fetched
     * from getImageUrl, or a flat colour when there is neither. Both image cases put the overlay
     * drawable fty above the image view. With a URL, the image view is added empty and filled in
     * by the callback.
     */
    public final void loadImage(final FrameLayout container, Bitmap resource) {
        if (resource != null) {
            ImageView imageView = createImageView(getContext(), resource);
            container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView blurView = new ImageView(getContext());
            blurView.setScaleType(ImageView.ScaleType.FIT_XY);
            blurView.setImageResource(R.drawable.fty);
            container.addView(blurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String url = getImageUrl();
            if (!TextUtils.isEmpty(url)) {
                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView blurView = new ImageView(getContext());
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageResource(R.drawable.fty);
                container.addView(blurView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                //请求图片
                loadImage(url, new ImageCache.ImageLoadCallback() {
                    @Override
                    public void onBitmap(final String url, final Bitmap bitmap) {
                        //获取广告监听
                        final AdInfo si = getSlot(BannerAdView.this);
                        // With no slot the fetched result is dropped and the image view stays
                        // empty.
                        if (si == null) {
                            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 45);
                            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 201);
                            DebugLog.logWarn(tag, msg);
                            return;
                        }
                        // A null bitmap leaves the image view empty and paints a fixed colour
                        // instead.
                        if (bitmap == null) {
                            String tag = HexDecryptUtils.decrypt(new byte[]{}, 95);
                            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 94);
                            DebugLog.logError(tag, msg);
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 108)));
                            return;
                        }
                        String tag = HexDecryptUtils.decrypt(new byte[]{}, 146);
                        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 51);
                        DebugLog.logError(tag, msg);
                        // The fetched bitmap replaces cachedBitmap, so release recycles it too.
                        cachedBitmap = bitmap;
                        imageView.setImageBitmap(cachedBitmap);
                    }

                    @Override
                    public void onError(final String url, String message) {
                        final AdInfo listener = getSlot(BannerAdView.this);
                        // With no slot the error is only logged, and the frame's colour is left as
                        // it is.
                        if (listener == null) {
                            String tag = HexDecryptUtils.decrypt(new byte[]{}, 61);
                            String msg = HexDecryptUtils.decrypt(new byte[]{}, 142);
                            DebugLog.logWarn(tag, msg);
                            return;
                        }
                        String tag = HexDecryptUtils.decrypt(new byte[]{}, 18);
                        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 165);
                        DebugLog.logError(tag, msg + message);
                        container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 174)));
                    }
                });
            } else {
                // No bitmap and no URL: the frame gets only a fixed background colour.
                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 254)));
            }
        }

        String tag = HexDecryptUtils.decrypt(new byte[]{}, 191);
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 111);
        DebugLog.logError(tag, msg);
    }

    @Override
    public boolean buildDeviceInfo() {
        // -1 is MATCH_PARENT: full width and baseSize dp high.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, dpToPx(getContext(), baseSize));
        setLayoutParams(lp);
        return true;
    }

    @Override
    public void showAd(AdData adData, String adType) {
        super.showAd(adData, adType);
        AnimatorSet animatorSet = new AnimatorSet();
        // The property name is resolved at run time. Its value swings 0, 15, 0, -15 three times
        // per 1000 ms cycle, and a repeat count of -1 is ValueAnimator.INFINITE, so it runs until
        // it is cancelled.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(titleView, HexDecryptUtils.decrypt(new byte[]{}, 158), 0, 15, 0,
                -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
        objectAnimator.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(objectAnimator);
        // The running animation is kept in the inherited currentScreen field.
        this.currentScreen = animatorSet;
        this.currentScreen.start();
    }

    @Override
    public String getAdUrl() {
        // The container name returned here is what AdViewFactory uses when it shows a bottom bar.
        return HexDecryptUtils.decrypt(new byte[]{}, 109);
    }

    @Override
    public void release() {
        super.release();
        // The base release runs first, then the local copy is recycled; nulling it makes a second
        // call skip the recycle.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

}
