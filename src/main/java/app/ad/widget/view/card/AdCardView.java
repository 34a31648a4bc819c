/*
 * Builds and lays out a template-driven ad card. initLayoutType maps the ad's type to a layout
 * resource, inflates it and normalises unknown types to 3. initViews then fills the text views,
 * registers view ids in an AdViewBinder.Builder and collects the clickable views, sizes the close
 * view, and adds the inflated tree to this view. Nearly every later branch reads layoutType and
 * finds views through the inflated attributes tree, so initLayoutType must run before anything
 * else. adjustOrientation measures the display and, in landscape, resizes the media container over
 * several pre-draw passes. The media container is later filled by setImageViewParams or
 * setMediaViewParams, which layer a blurred background, the content and the ad-mark container.
 */
package app.ad.widget.view.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.util.runtime.image.ImageCache;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;
import app.util.AdLogger;
import app.core.util.runtime.common.OrderDataV3;
import app.ad.widget.data.AdInfo;
import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder.Builder;
import app.ad.widget.view.view.AdTemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.widget.RippleButton;
import com.beldania.RatioFrameLayout;

import java.util.List;

public class AdCardView extends AdTemplateView {
    /**
     * Set by initLayoutType's switch and inflated immediately afterwards into attributes.
     */
    public int layoutResId;
    public TextView rootView;
    public TextView logEnabled;
    public FrameLayout descView;
    public RatioFrameLayout titleView;
    public TextView buttonView;
    public LinearLayout iconView;
    public View closeView;
    /**
     * Also the start value of the type 15 entrance animation on the ny7 view, which animates from
     * this value down to 0.
     */
    public int leftMargin;   // 屏幕高度像素
    public View blurBitmap;

    /**
     * The ad's template type, rewritten to 3 when the type is not recognised. initViews,
     * adjustOrientation, addBackground, setImageViewParams and onClick all branch on it, so it
     * must be set before any of them runs.
     */
    public int layoutType;
    /**
     * The hook consulted when the close view is tapped. It stays null unless
     * setChildViewCloseListener is called, and then every close tap releases the card.
     */
    public CloseHook topMargin;
    /**
     * Written only by adjustOrientation, so addBackground and the margin logic in initViews read a
     * stale 0 if they run before it.
     */
    public int screenWidth; // 0 横屏，1 竖屏
    /**
     * The pre-draw listener removes itself once this exceeds 1, so its body runs three times: on
     * counts 0, 1 and 2.
     */
    public int screenHeight;   // 预绘制回调次数
    public int adHeight;   // 屏幕宽度像素
    public int adWidth;   // 广告顶部边距
    /**
     * Root of the inflated layout. Every findViewById goes through it, and it is null until
     * initLayoutType runs.
     */
    public View attributes;

    public AdCardView(@NonNull Context context, @NonNull AdData ad) {
        super(context, ad);
    }

    /**
     * 根据模板类型选择布局并加载
     */
    public final void initLayoutType() {
        layoutType = currentActivity.getType();

        // Several types share a layout resource: 9 and 10 share yxf, 19 to 23 reuse lgx like type
        // 3, and 24 to 26 reuse rp3 like 11 and 12. Later code still tells them apart by
        // layoutType, for example when hiding qg8 for 10, 12 and 14 or when sizing the close view
        // for 19 to 23.
        switch (layoutType) {
            case 15:
                layoutResId = R.layout.am9;
                break;
            case 1:
                layoutResId = R.layout.f6t;
                break;
            case 2:
                layoutResId = R.layout.mdo;
                break;
            case 3:
                layoutResId = R.layout.lgx;
                break;
            case 4:
                layoutResId = R.layout.dx2;
                break;
            case 5:
                layoutResId = R.layout.sdi;
                break;
            case 6:
                layoutResId = R.layout.z71;
                break;
            case 7:
                layoutResId = R.layout.gx3;
                break;
            case 8:
                layoutResId = R.layout.m8a;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.yxf;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.rp3;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.ikd;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.lgx;
                break;
            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.rp3;
                break;

            default:
                // 未知类型：上报后使用默认布局
                currentActivity.reportError(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 216));

                // Forcing type 3 makes the rest of the code treat an unknown ad exactly like type
                // 3, including the joined description-plus-title text.
                layoutType = 3;
                layoutResId = R.layout.lgx;

                break;
        }
        // Inflated without a parent, so the root gets no layout params from its XML; initViews
        // supplies FrameLayout params when it adds the root.
        attributes = LayoutInflater.from(getContext()).inflate(layoutResId, null);

        // The card gets a background colour unless the brand equals one of two fixed values,
        // compared ignoring case.
        if (!currentActivity.getBrand().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 247))
                && !currentActivity.getBrand().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 144))) {
            setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 54)));
        }
    }

    @Override
    public void initViews() {
        // Must come first, because every findViewById below depends on attributes, and most
        // branches depend on layoutType.
        initLayoutType();

        // The builder records which ids hold the media, container, button, title and description.
        // It is stored in listeners, so getBuilder returns this same instance.
        Builder listener = new Builder(attributes);
        listener.setMediaId(R.id.lgd);
        listener.setContainerId(R.id.bg6);
        listener.setButtonId(R.id.hh8);
        listener.setTitleId(R.id.mvh);
        listener.setDescId(R.id.hr1);
        listeners = listener;
        // Despite its name, rootView is the TextView at the title id mvh, and it receives the
        // description text further down.
        rootView = (TextView) attributes.findViewById(R.id.mvh);
        closeView = attributes.findViewById(R.id.d0s);
        descView = attributes.findViewById(R.id.v1k);
        titleView = attributes.findViewById(R.id.lgd);
        logEnabled = (TextView) attributes.findViewById(R.id.hr1);

        buttonView = (TextView) attributes.findViewById(R.id.hh8);
        // Layouts without a plain button must contain a RippleButton at euf. Its inner view is
        // given the id hh8 so that the button id already registered in the builder still resolves.
        if (buttonView == null) {
            // 渐变色效果按钮
            RippleButton debugMode = (RippleButton) attributes.findViewById(R.id.euf);
            buttonView = debugMode.getButtonView();
            buttonView.setId(R.id.hh8);

            debugMode.setButtonColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 76)));
            debugMode.setRipplesColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 234)));
        }

        // Created in code with id bg6 to match setContainerId. It is later attached to the
        // bottom-right of the media container and passed to setGGLogo.
        iconView = new LinearLayout(getContext());
        iconView.setOrientation(LinearLayout.HORIZONTAL);
        iconView.setId(R.id.bg6);

        View _secret = attributes.findViewById(R.id.qg8);
        blurBitmap = attributes.findViewById(R.id.ny7);

        // The list returned by getClickViewList. The ny7 view and the media container are always
        // added first, and the button is appended later.
        debugMode.add(blurBitmap);
        debugMode.add(titleView);
        if (_secret != null) {
            // For types 10, 12 and 14 the qg8 view is hidden and left out of the clickable list,
            // and ny7 loses its top margin to close the gap. ny7 must have RelativeLayout params
            // in these layouts.
            if (layoutType == 10 || layoutType == 12 || layoutType == 14) {
                _secret.setVisibility(GONE);
                RelativeLayout.LayoutParams _lp = (RelativeLayout.LayoutParams) blurBitmap.getLayoutParams();
                _lp.topMargin = 0;
                blurBitmap.setLayoutParams(_lp);
            } else {
                debugMode.add(_secret);
            }
        }

        // Type 15 shows an extra image loaded asynchronously. The image id is registered before
        // the load finishes, and a load error leaves the image visible but empty.
        if (layoutType == 15) {
            String adBitmap = getImageUrl();
            if (!TextUtils.isEmpty(adBitmap)) {
                final ImageView adImage = (ImageView) attributes.findViewById(R.id.xc7);
                adImage.setVisibility(View.VISIBLE);

                listener.setImageId(R.id.xc7);

                ImageCache.instance().load(getContext(), adBitmap, new ImageCache.ImageLoadCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // Keeps the bitmap in the inherited adBitmap field as well as displaying
                        // it.
                        if (adImage != null) {
                            AdCardView.this.adBitmap = bitmap;
                            adImage.setImageBitmap(AdCardView.this.adBitmap);
                        }
                    }

                    @Override
                    public void onError(String url, String message) {

                    }
                });
            }
        }

        // Title defaults to empty, while description and button text default to fixed strings.
        // Each one is replaced only by a non-empty value from the ad data.
        String mTitle = "";
        String mDesc = HexDecryptUtils.decrypt(new byte[]{}, 37);
        String mButton = HexDecryptUtils.decrypt(new byte[]{}, 167);

        if (!TextUtils.isEmpty(backStack.getTitle())) {
            mTitle = backStack.getTitle();
        }
        if (!TextUtils.isEmpty(backStack.getDescription())) {
            mDesc = backStack.getDescription();
        }
        if (!TextUtils.isEmpty(backStack.getButtonText())) {
            mButton = backStack.getButtonText();
        }

        // The title-id view shows the description, not the title, whenever the description is
        // non-empty.
        if (rootView != null) {
            if (!TextUtils.isEmpty(mDesc)) {
                rootView.setText(mDesc);
            }
            listener.setTitleId(R.id.mvh);
        }
        if (!TextUtils.isEmpty(mTitle) || !TextUtils.isEmpty(mDesc)) {

            String dfo = "";
            // Types 3 and 6, including unknown types rewritten to 3, show the description, a fixed
            // separator and then the title. An empty title still leaves the trailing separator.
            // Other types show the title, or the description when the title is empty.
            if (layoutType == 3 || layoutType == 6) {
                dfo += mDesc;
                dfo += Base64DecryptUtils.decrypt(new byte[]{}, 143);
                dfo += mTitle;
            } else {
                if (!TextUtils.isEmpty(mTitle)) {
                    dfo = mTitle;
                } else {
                    dfo = mDesc;
                }
            }

            if (logEnabled != null) {
                logEnabled.setVisibility(View.VISIBLE);
                logEnabled.setText(dfo);
                listener.setDescId(R.id.hr1);
            }
        }
        // The button id is registered from the view's actual id, which is hh8 in both the plain
        // and the RippleButton case.
        if (buttonView != null) {
            debugMode.add(buttonView);

            buttonView.setText(mButton);
            listener.setButtonId(buttonView.getId());
        }

        // Order matters: setupClickListeners needs closeView and buttonView, and applyIconSize
        // hides descView, which the timeout block below shows again.
        setupClickListeners();
        applyIconSize();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // adjustOrientation sets screenWidth and, in landscape, changes lp to wrap the width and
        // match the height, before the branches below read it.
        adjustOrientation(titleView, lp);

        // Type 15 fills the parent vertically below a top margin from OrderDataV3. Other types are
        // centred, and in portrait, four specific package names get 10dp left and right margins.
        if (layoutType == 15) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = OrderDataV3.getNamedDimensionSize(getContext());
        } else {
            lp.gravity = Gravity.CENTER;

            if (screenWidth == 1) {
                try {
                    String packageName = currentActivity.getPackageName().toLowerCase();

                    if (TextUtils.equals(packageName, Base64DecryptUtils.decrypt(new byte[]{}, 129))
                            || TextUtils.equals(packageName, HexDecryptUtils.decrypt(new byte[]{}, 171))
                            || TextUtils.equals(packageName, Base64DecryptUtils.decrypt(new byte[]{}, 95))
                            || TextUtils.equals(packageName, Base64DecryptUtils.decrypt(new byte[]{}, 142))) {
                        // 指定应用设置左右边距
                        int dp2px = dpToPx(getContext(), 10);
                        lp.leftMargin = dp2px;
                        lp.rightMargin = dp2px;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        addView(attributes, lp);

        // descView appears after getTimeout milliseconds, or at once when the value is zero or
        // negative. new Handler() binds to the calling thread's looper, so initViews must run on a
        // looper thread.
        int adShowDelay = getTimeout(currentActivity);
        if (adShowDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (descView != null) {
                        descView.setVisibility(View.VISIBLE);
                    }
                }
            }, adShowDelay);
        } else {
            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
            }
        }

        // The running animation is kept in currentScreen. Type 15 slides ny7 in from the
        // screen-height offset over 500 ms.
        if (layoutType == 15) {
            currentScreen = ObjectAnimator.ofFloat(attributes.findViewById(R.id.ny7), Base64DecryptUtils.decrypt(new byte[]{}, 177), new float[]{leftMargin, 0});
            currentScreen.setDuration(500);
            currentScreen.start();
        } else {
            // 按钮缩放闪动
            AnimatorSet anim = new AnimatorSet();
            // Both properties pulse 1.0 → 0.8 → 1.0 together. A repeat count of -1 repeats
            // forever, and the set's 1000 ms duration is applied to each child animator.
            ObjectAnimator anima = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 185), new float[]{1.0F, 0.8F, 1.0F});
            ObjectAnimator animb = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 54), new float[]{1.0F, 0.8F, 1.0F});
            anima.setRepeatCount(-1);
            animb.setRepeatCount(-1);
            anim.setDuration(1000);
            anim.play(anima).with(animb);
            currentScreen = anim;
            anim.start();
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        super.onVisibilityChanged(visibility);
    }

    /**
     * Returns the builder made by initViews when it exists. Otherwise it builds one with the same
     * ids from attributes, which is still null if initLayoutType has not run.
     */
    public Builder getBuilder() {
        if (listeners != null) {
            return listeners;
        }

        Builder builder = new Builder(attributes);
        builder.setMediaId(R.id.lgd);
        builder.setContainerId(R.id.bg6);
        builder.setButtonId(R.id.hh8);
        builder.setTitleId(R.id.mvh);
        builder.setDescId(R.id.hr1);
        listeners = builder;
        return listeners;
    }

    /**
     * Reads the display size, storing the width in adHeight and the height in leftMargin. Width
     * greater than height means landscape (0); a square screen counts as portrait (1). For
     * example, 1920x1080 gives landscape.
     */
    public final void adjustOrientation(final RatioFrameLayout mediaView, FrameLayout.LayoutParams params) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 109));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        adHeight = dm.widthPixels;
        leftMargin = dm.heightPixels;

        if (adHeight > leftMargin) {
            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 120), HexDecryptUtils.decrypt(new byte[]{}, 193));
            screenWidth = 0;

            // In landscape the media container takes the full height, and the pre-draw pass below
            // derives its width.
            ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mediaView.setLayoutParams(lp);
        } else {
            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 228));
            screenWidth = 1;
        }

        mediaView.setScreenOrientation(screenWidth);

        if (screenWidth == 0) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 116));
            screenHeight = 0;

            // Types 2 and 5 let the ade view wrap its width so it follows the media width.
            if (layoutType == 2 || layoutType == 5) {
                View view = attributes.findViewById(R.id.ade);
                if (view != null) {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    view.setLayoutParams(layoutParams);
                }
            }

            // The card is not yet laid out here, so the real widths are only known at pre-draw
            // time. The body adjusts the media width and then sizes ny7 to match it.
            mediaView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (screenHeight > 1) {
                        mediaView.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    ViewGroup.LayoutParams l = blurBitmap.getLayoutParams();
                    if (l != null) {
                        int paddingLeft = blurBitmap.getPaddingLeft();
                        int paddingRight = blurBitmap.getPaddingRight();

                        // mainWidth is the media width plus ny7's horizontal padding, plus an
                        // extra 20dp for types 9 to 17.
                        int mainWidth;
                        if (layoutType >= 9 && layoutType <= 17) {
                            mainWidth = mediaView.getWidth() + paddingLeft + paddingRight + dpToPx(getContext(), 10) * 2;
                        } else {
                            mainWidth = mediaView.getWidth() + paddingLeft + paddingRight;
                        }
                        // The card is kept at least 9/10 of the root's height wide. For example, a
                        // root height of 1000 px gives a target of 900 px.
                        int baseHeight = attributes.getHeight();
                        //默认9:10
                        int targeWidth = baseHeight * 9 / 10;

                        ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
                        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 89) + mainWidth + Base64DecryptUtils.decrypt(new byte[]{}, 234) + mediaView.getHeight() + Base64DecryptUtils.decrypt(new byte[]{}, 178) + mediaView.getRatio());
                        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 23) + mainWidth + Base64DecryptUtils.decrypt(new byte[]{}, 222) + targeWidth);

                        // When too narrow, the media is widened to the target minus paddings (and
                        // minus the 20dp for types 9 to 17), and its ratio becomes the new width
                        // over the height. For example, type 4 with a 900 target, 20 px paddings
                        // and a 500 px height gives a width of 860 and a ratio of 1.72.
                        if (mainWidth < targeWidth) {
                            if (layoutType >= 9 && layoutType <= 17) {
                                int padding = dpToPx(getContext(), 10) * 2;
                                lp.width = targeWidth - paddingLeft - paddingRight - padding;
                            } else {
                                lp.width = targeWidth - paddingLeft - paddingRight;
                            }
                            mainWidth = targeWidth;
                            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 194) + lp.width);
                            mediaView.setRatio((float) lp.width / mediaView.getHeight());

                            mediaView.setLayoutParams(lp);
                        } else {
                            float ratio = (float) mediaView.getWidth() / mediaView.getHeight();

                            // A stored ratio that differs from the actual ratio by more than 1
                            // wins. For example, with ratio 1.6, height 500 and width 1500 (actual
                            // 3.0 > 2.6), the width becomes 800 and the ratio is cleared to 0. A
                            // later pass then sees the cleared ratio and takes the 1.6 branch.
                            if (mediaView.getRatio() != 0 && (ratio > mediaView.getRatio() + 1 || ratio < mediaView.getRatio() - 1)) {

                                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 119) + mediaView.getRatio());
                                lp.width = (int) (mediaView.getHeight() * mediaView.getRatio());
                                mediaView.setRatio(0);
                                mediaView.setLayoutParams(lp);

                                if (layoutType >= 9 && layoutType <= 17) {
                                    mainWidth = lp.width + paddingLeft + paddingRight + dpToPx(getContext(), 10) * 2;
                                } else {
                                    mainWidth = lp.width + paddingLeft + paddingRight;
                                }
                            } else {
                                // With no stored ratio, a 1.6 ratio is applied: a height of 500 px
                                // gives a width of 800 px.
                                if (mediaView.getRatio() == 0) {
                                    Log.d(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 209) + mediaView.getRatio());
                                    lp.width = (int) (mediaView.getHeight() * 1.6);
                                    mediaView.setRatio(1.6f);
                                    mediaView.setLayoutParams(lp);

                                    Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 105) + lp.width + HexDecryptUtils.decrypt(new byte[]{}, 159) + lp.height);
                                    if (layoutType >= 9 && layoutType <= 17) {
                                        mainWidth = lp.width + paddingLeft + paddingRight + dpToPx(getContext(), 10) * 2;
                                    } else {
                                        mainWidth = lp.width + paddingLeft + paddingRight;
                                    }
                                } else if (mediaView.getRatio() == 0) {
                                    AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 94) + mediaView.getRatio());
                                    lp.width = (int) (mediaView.getHeight() * 1.6);
                                    mediaView.setRatio(1.6f);
                                    mediaView.setLayoutParams(lp);

                                    AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 209) + lp.width + Base64DecryptUtils.decrypt(new byte[]{}, 222) + lp.height);
                                    if (layoutType >= 9 && layoutType <= 17) {
                                        mainWidth = lp.width + paddingLeft + paddingRight + dpToPx(getContext(), 10) * 2;
                                    } else {
                                        mainWidth = lp.width + paddingLeft + paddingRight;
                                    }
                                } else if (mediaView.getRatio() == 0) {
                                    AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 192) + mediaView.getRatio());
                                    lp.width = (int) (mediaView.getHeight() * 1.6);
                                    mediaView.setRatio(1.6f);
                                    mediaView.setLayoutParams(lp);

                                    AdLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 12) + lp.width + HexDecryptUtils.decrypt(new byte[]{}, 64) + lp.height);
                                    if (layoutType >= 9 && layoutType <= 17) {
                                        mainWidth = lp.width + paddingLeft + paddingRight + dpToPx(getContext(), 10) * 2;
                                    } else {
                                        mainWidth = lp.width + paddingLeft + paddingRight;
                                    }
                                }
                            }
                        }

                        // 背景宽度跟随广告内容宽度
                        l.width = mainWidth;
                        // The ny7 background spans the full height and the width computed above.
                        l.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        blurBitmap.setLayoutParams(l);
                    }

                    // Returning false cancels this draw pass, so the frame is drawn again with the
                    // new params. That is why the counter lets three passes run.
                    screenHeight++;
                    return false;
                }
            });
        }
    }

    @Override
    public boolean buildDeviceInfo() {
        // When the metadata value is present, it becomes adWidth, the top margin in px applied
        // below. It must parse as an integer.
        if (!TextUtils.isEmpty(currentActivity.getMetaData(Base64DecryptUtils.decrypt(new byte[]{}, 236)))) {
            adWidth = Integer.parseInt(currentActivity.getMetaData(Base64DecryptUtils.decrypt(new byte[]{}, 202)));
        }

        FrameLayout.LayoutParams params;

        // Two brands get a card that wraps its content; all others fill the parent. The card is
        // centred either way.
        if (currentActivity.getBrand().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 42)) || currentActivity.getBrand().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        params.gravity = Gravity.CENTER;

        // Only when the card holds exactly its inflated root and the margin is positive: the root
        // is centred horizontally and pushed down by adWidth px. Its params are edited in place
        // and take effect in the layout requested by setLayoutParams below.
        if (getChildCount() == 1 && adWidth > 0) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams l0 = (FrameLayout.LayoutParams) childView.getLayoutParams();
            l0.gravity = Gravity.CENTER_HORIZONTAL;
            l0.topMargin = adWidth;
        }
        this.setLayoutParams(params);
        // Returns true on every path.
        return true;
    }

    @Override
    public String getAdUrl() {
        return HexDecryptUtils.decrypt(new byte[]{}, 54);
    }

    /**
     * 设置自定义关闭按钮的大小
     */
    public final void applyIconSize() {
        // Close-view size by type: 19 → 11dp, 21 → 20dp, 20 and 23 → 15dp, 22 → 10dp. Other types
        // keep the size from the layout.
        int iconSize = 0;
        if (layoutType == 19) {
            iconSize = dpToPx(getContext(), 11);
            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 55));
        } else if (layoutType == 21) {
            iconSize = dpToPx(getContext(), 20);
            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 38), Base64DecryptUtils.decrypt(new byte[]{}, 109));
        } else if (layoutType == 20 || layoutType == 23) {
            iconSize = dpToPx(getContext(), 15);
            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 176));
        } else if (layoutType == 22) {
            iconSize = dpToPx(getContext(), 10);
            AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 218));
        } else {
            AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 248));
        }

        if (iconSize > 0) {
            try {
                ViewGroup.LayoutParams layoutParams = closeView.getLayoutParams();
                layoutParams.width = iconSize;
                layoutParams.height = iconSize;
                closeView.setLayoutParams(layoutParams);

                // For one package name, descView is aligned right. Its params are changed in place
                // and take effect at the next layout. Any exception, such as a params cast
                // failure, is printed and ignored.
                String packageName = currentActivity.getPackageName().toLowerCase();
                if (!TextUtils.isEmpty(packageName) && Base64DecryptUtils.decrypt(new byte[]{}, 159).equals(packageName)) {
                    if (descView != null) {
                        LinearLayout.LayoutParams _lp = (LinearLayout.LayoutParams) descView.getLayoutParams();
                        _lp.gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hidden for every type. INVISIBLE keeps its space, so the layout does not shift when the
        // timeout in initViews or showAd shows it.
        if (descView != null) {
            descView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 初始化按钮监听和点击事件
     */
    public final void setupClickListeners() {
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a hook is set and returns 1 for the current ad info, the tap only calls
                // onVisibilityChanged(VISIBLE) and the card stays. Otherwise the card is released.
                if (topMargin != null) {
                    int type = topMargin.getLayoutType(currentActivity);
                    if (type == 1) {
                        onVisibilityChanged(VISIBLE);
                        return;
                    }
                }
                release();
            }
        });

        setDownloadListener(buttonView);
        // An empty listener makes the card clickable, so it consumes taps instead of letting them
        // reach views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 设置关闭按钮的回调
     */
    public void setChildViewCloseListener(CloseHook fa) {
        // Read only when the close view is tapped, so it can be set before or after initViews.
        this.topMargin = fa;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.wtf);

        // Only a square bitmap with a side under 150 px keeps its native size; for example,
        // 100x100 is shown at 100x100. Everything else fills the container with FIT_CENTER.
        int bW = bitmap.getWidth();
        int bH = bitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        if (bW == bH && (bW < 150 || bH < 150)) {
            // 适应小图处理
            lp.width = bW;
            lp.height = bH;
        }

        // Types 9 to 17 keep the container's ratio, and only type 15 adds padding and a drawable
        // background. Other types take the bitmap's ratio: 1280x720 gives about 1.78. A zero width
        // gives 0, which falls back to 1.6.
        if (layoutType >= 9 && layoutType <= 17) {
            if (layoutType == 15) {
                int paddingV = dpToPx(getContext(), 4);
                int paddingH = dpToPx(getContext(), 2);
                imageView.setPadding(paddingH, paddingV, paddingH, paddingV);
                imageView.setBackgroundResource(R.drawable.zzv);
            }
        } else {
            float mRatio = (float) bW / bH;
            if (mRatio == 0) {
                //默认给16比10
                titleView.setRatio(1.6f);
            } else {
                titleView.setRatio(mRatio);
            }
        }
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 171) + layoutType + Base64DecryptUtils.decrypt(new byte[]{}, 218) + titleView.getRatio());

        // Child order is z-order, so the blurred background built from an RGB_565 copy is added
        // before the image. The copy is also stored on the ad data.
        if (layoutType != 15) {
            Bitmap originBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

            backStack.setBitmap(originBitmap);
            addBackground(titleView, originBitmap);
        }
        titleView.addView(imageView, lp);

        // The ad-mark container goes on last so it sits above the content at the bottom-right.
        // iconView can have only one parent, so only one of setImageViewParams and
        // setMediaViewParams can run per card.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        titleView.addView(iconView, lp2);

        // 设置广告标识
        setGGLogo(iconView);
    }

    @Override
    public void setMediaViewParams(View v) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // Media views always get a 1.6 ratio. The background uses the bitmap stored on the ad
        // data, or is loaded from the image URL when none is stored.
        titleView.setRatio(1.6f);
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 240) + 1.6F);
        addBackground(titleView, backStack.getBitmap());
        titleView.addView(v, lp);

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        titleView.addView(iconView, lp2);

        // 设置广告标识
        setGGLogo(iconView);

        // Only type 15 shifts the media container down and resizes the description and button
        // rows.
        if (layoutType == 15) {
            setDialog15TopLayoutParams(titleView);
        }
    }

    /**
     * 为媒体布局添加模糊背景和遮罩，没有图片时按图片地址加载
     */
    public final void addBackground(final RatioFrameLayout view, Bitmap originalImg) {
        if (originalImg != null) {
            float w = originalImg.getWidth();
            float h = originalImg.getHeight();

            // In portrait, types 9 to 17 always get a blurred image plus the fty overlay. Other
            // portrait types get them only when the image is narrower than 5:3 or either side is
            // under 150 px, and the ratio is then forced to 5:3. For example, 1280x720 (1.78) gets
            // no background, while 1000x800 (1.25) does. Landscape always gets them.
            if (screenWidth == 1) {
                if (layoutType >= 9 && layoutType <= 17) {
                    view.addView(createBlurImage(getContext(), originalImg), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    ImageView iv = new ImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setImageResource(R.drawable.fty);
                    view.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    if (w / h < 1.6666666F || w < 150 || h < 150) {
                        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 181) + 1.6666666F);
                        view.setRatio(1.6666666F);

                        ImageView iv = createBlurImage(getContext(), originalImg);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        view.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        ImageView iv2 = new ImageView(getContext());
                        iv2.setScaleType(ImageView.ScaleType.FIT_XY);
                        iv2.setImageResource(R.drawable.fty);
                        view.addView(iv2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
            } else {
                view.addView(createBlurImage(getContext(), originalImg), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(R.drawable.fty);
                view.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            // With no bitmap, an empty blurred placeholder is added at once and filled when the
            // URL loads. An empty URL leaves only a solid colour.
            final String iconUrl = getImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                final ImageView mBitmapView = createBlurImage(getContext(), null);
                view.addView(mBitmapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(R.drawable.fty);
                view.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(iconUrl, new ImageCache.ImageLoadCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // Does nothing when currentActivity is null by the time the load finishes.
                        if (currentActivity == null) {
                            AdLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 185));
                            return;
                        }

                        if (bitmap == null) {
                            AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 164));
                            view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 94)));
                            return;
                        }

                        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 123));
                        // Storing the loaded bitmap on the ad data lets later background calls
                        // reuse it instead of loading again.
                        backStack.setBitmap(bitmap);
                        mBitmapView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(String url, String message) {
                        if (currentActivity == null) {
                            AdLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 155));
                            return;
                        }

                        AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 252) + message);
                        view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 143)));
                    }
                });
            } else {
                view.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 21)));
            }
        }
        AdLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 124), HexDecryptUtils.decrypt(new byte[]{}, 83));
    }

    /**
     * 类型15的布局参数调整
     *
     * @param view 媒体布局
     */
    private void setDialog15TopLayoutParams(RatioFrameLayout view) {
        // Requires RelativeLayout params on the media container and LinearLayout params on fwi and
        // i1c. Each call adds another 44dp to the existing top margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.topMargin = lp.topMargin + dpToPx(getContext(), 44);
        view.setLayoutParams(lp);

        RelativeLayout desc = (RelativeLayout) attributes.findViewById(R.id.fwi);
        // The description row stops taking weighted space and wraps its content, while the button
        // row fills its parent's height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) desc.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.weight = 0;
        desc.setLayoutParams(layoutParams);

        RelativeLayout button = (RelativeLayout) attributes.findViewById(R.id.i1c);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) button.getLayoutParams();
        layoutParams2.height = ViewGroup.LayoutParams.MATCH_PARENT;
        button.setLayoutParams(layoutParams2);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void showAd(AdData ad, String message) {
        // Repeats the delayed reveal of descView and starts the same animation as initViews,
        // storing it in currentScreen.
        super.showAd(ad, message);

        int adShowDelay = getTimeout(currentActivity);
        if (adShowDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (descView != null) {
                        descView.setVisibility(View.VISIBLE);
                    }
                }
            }, adShowDelay);
        } else {
            if (descView != null) {
                descView.setVisibility(View.VISIBLE);
            }
        }

        if (layoutType == 15) {
            currentScreen = ObjectAnimator.ofFloat(attributes.findViewById(R.id.ny7), HexDecryptUtils.decrypt(new byte[]{}, 121), new float[]{leftMargin, 0});
            currentScreen.setDuration(500);
            currentScreen.start();
        } else {
            // 按钮缩放闪动
            AnimatorSet anim = new AnimatorSet();
            ObjectAnimator anima = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 177), new float[]{1.0F, 0.8F, 1.0F});
            ObjectAnimator animb = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 48), new float[]{1.0F, 0.8F, 1.0F});
            anima.setRepeatCount(-1);
            animb.setRepeatCount(-1);
            anim.setDuration(1000);
            anim.play(anima).with(animb);
            currentScreen = anim;
            anim.start();
        }
    }

    /**
     * Returns the same list object that initViews filled, so changes made by a caller show up
     * here.
     */
    public List<View> getClickViewList() {
        return debugMode;
    }

    public RatioFrameLayout getMediaLayout() {
        return titleView;
    }

    public TextView getButtonView() {
        return buttonView;
    }

    /**
     * 类型19~21点击后放大关闭按钮
     */
    @Override
    public void onClick() {
        // After a click, the close view of types 19 to 21 grows to 25dp. Types 22 and 23 keep
        // their small size. Exceptions are ignored.
        super.onClick();

        try {
            if (layoutType == 19 || layoutType == 20 || layoutType == 21) {
                int w = dpToPx(getContext(), 25);
                ViewGroup.LayoutParams lp1 = closeView.getLayoutParams();
                lp1.width = w;
                lp1.height = w;
                closeView.setLayoutParams(lp1);

                AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 231));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Decides the close behaviour per ad: returning 1 keeps the card on screen instead of
     * releasing it.
     */
    public interface CloseHook {
        public int getLayoutType(AdInfo fa);
    }
}
