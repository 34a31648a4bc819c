/*
 * Provides the shared loading and showing flow for the native ad templates. After the base
 * constructor calls initViews, this constructor calls buildDeviceInfo and, if it returns true,
 * setAdResources(null). That places a media view or an already-held bitmap right away, or loads an
 * image asynchronously, and sets the buildDeviceInfo flag once material is placed. Showing then
 * happens through showIfReady for the synchronous paths, or inside the image callback. Both mount
 * the binder through debugMode and call showAd, which reports to the slot and hands the view to
 * AdData or AdManager2. setGGLogo builds the source label and logo row that subclasses pin into
 * their layouts.
 */
package app.ad.widget.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import java.util.List;

import app.core.util.runtime.image.ImageCache;
import app.core.util.runtime.support.Logger2;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;
import app.ad.widget.view.AdData;
import app.ad.widget.data.AdInfo;
import app.ad.widget.core.AdManager2;
import app.ad.widget.view.AdViewSupplier;

public abstract class AdTemplateView extends BaseAdView {

    public AdTemplateView(@NonNull Context context, AdData config) {
        this(context, null, config);
    }

    public AdTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, AdData config) {
        this(context, attrs, 0, config);
    }

    public AdTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdData config) {
        super(context, attrs, defStyleAttr, config);
        // Here buildDeviceInfo() is the method, not the field of the same name. Passing null means
        // the image callback later calls showAd with null adData, so showing goes through
        // AdManager2.
        if (buildDeviceInfo()) {
            setAdResources(null);
        }
    }

    /**
     * 返回广告的图片地址
     *
     * @return 第一个非空的图片地址，没有时返回默认地址
     */
    public String getImageUrl() {
        // Returns the first non-empty entry of the image list; for example ["", "b"] gives "b". If
        // none is non-empty, it falls back to the icon URL, which can itself be null or empty, and
        // it returns null when there is no ad data.
        String imgUrl = null;
        if (backStack != null) {
            List<String> urls = backStack.getImages();
            if (urls != null && urls.size() > 0) {
                for (String s : urls) {
                    if (!TextUtils.isEmpty(s)) {
                        return s;
                    }
                }
            }
            imgUrl = backStack.getIconUrl();
        }
        return imgUrl;
    }

    //组装渲染数据
    @Override
    public void setAdResources(AdData adData) {
        //判断是否有媒体控件
        View view = backStack.getVideoView();
        if (view != null) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Sets the readiness flag that showIfReady checks.
            buildDeviceInfo = true;
            setMediaViewParams(view);
            // The media path does not show the ad itself; it is shown only when showIfReady is
            // called.
            return;
        }

        //判断是否有图片
        String imgUrl = getImageUrl();
        // A bitmap already held by the ad data wins over the URL and avoids a reload. Like the
        // media path, this path waits for showIfReady.
        final Bitmap bitmap = backStack.getBitmap();
        if (bitmap != null) {
            buildDeviceInfo = true;
            setImageViewParams(bitmap);
        } else if (!TextUtils.isEmpty(imgUrl)) {
            //加载图片
            loadImage(imgUrl, new ImageCache.ImageLoadCallback() {
                @Override
                public void onBitmap(String s, Bitmap bitmap0) {
                    // The callback can arrive after the slot has gone, so a null slot ends it with
                    // only a log line.
                    if (currentActivity == null) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 211), Base64DecryptUtils.decrypt(new byte[]{}, 191));
                        return;
                    }
                    if (bitmap0 == null) {
                        currentActivity.reportFailure(HexDecryptUtils.decrypt(new byte[]{}, 75), HexDecryptUtils.decrypt(new byte[]{}, 125), "", "");
                        return;
                    }

                    // A recycled bitmap can no longer be drawn, so it is reported as a load
                    // failure.
                    if (bitmap0.isRecycled()) {
                        currentActivity.reportFailure(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 207), "", "");
                        return;
                    }

                    // The bitmap is stored back on the ad data, so a later setAdResources call
                    // takes the bitmap path instead of loading again.
                    backStack.setBitmap(bitmap0);
                    buildDeviceInfo = true;
                    setImageViewParams(bitmap0);
                    // Unlike the synchronous paths, this path mounts and shows the ad itself,
                    // because the load completes after the constructor has returned.
                    if (listeners != null) {
                        debugMode(listeners);
                    }
                    showAd(adData, getAdUrl());
                }

                @Override
                public void onError(String s, String s1) {
                    if (currentActivity == null) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 200));
                        return;
                    }
                    // A type of -1 sends the failure to the event bus with NO_AD instead of
                    // reportFailure; showAd makes the same split.
                    if (currentActivity.getType() != -1) {
                        currentActivity.reportFailure(HexDecryptUtils.decrypt(new byte[]{}, 203), s1, "", "");
                    } else {
                        AdInfo.fail(currentActivity.getString(HexDecryptUtils.decrypt(new byte[]{}, 130)), AdInfo.ErrorCode.NO_AD, currentActivity.getEventBus());
                    }
                }
            });
        } else if (currentActivity.getType() != -1) {
            currentActivity.reportFailure(Base64DecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 215), "", "");
        } else {
            AdInfo.fail(currentActivity.getString(Base64DecryptUtils.decrypt(new byte[]{}, 62)), AdInfo.ErrorCode.NO_AD, currentActivity.getEventBus());
        }

    }

    /**
     * 将广告视图挂载到布局中
     */
    @Override
    public void debugMode(AdViewSupplier adInfo) {
        try {
            // The two steps sit in separate try blocks, so a failure in attach does not stop
            // addToParent. The cast to FrameLayout.LayoutParams throws ClassCastException for any
            // other params type, and that is caught and logged.
            backStack.attach(adInfo, debugMode, (FrameLayout.LayoutParams) adInfo.getView().getLayoutParams());
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 232), e);
        }

        try {
            backStack.addToParent((ViewGroup) adInfo.getView(), debugMode, adInfo.getView().getLayoutParams());
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 143), e);
        }
    }

    //资源已就绪时挂载并展示广告
    @Override
    public void showIfReady(AdData adData) {
        // This does nothing until material is placed. When an image is still loading, the load
        // callback shows the ad instead.
        if (buildDeviceInfo) {
            if (listeners != null) {
                debugMode(listeners);
            }
            showAd(adData, getAdUrl());
        }
    }

    public void loadImage(String url, ImageCache.ImageLoadCallback listener2) {
        // Delegates to the shared ImageCache singleton, which reports through the callback.
        ImageCache.instance().load(getContext(), url, listener2);
    }

    public void setDownloadListener(TextView tv) {
        backStack.setClickCallback(new AdData.ClickCallback() {
        });
    }


    @Override
    public void showAd(AdData adData, String adUrl) {
        // The slot is reset and cleared before each show. reportError is called only when the
        // slot's string differs, ignoring case, from the fixed value.
        if (currentActivity != null) {
            currentActivity.reset();
            currentActivity.clear();
            if (currentActivity.getType() != -1) {
                if (!Base64DecryptUtils.decrypt(new byte[]{}, 3).equalsIgnoreCase(currentActivity.getString(Base64DecryptUtils.decrypt(new byte[]{}, 11)))) {
                    currentActivity.reportError();
                }
            } else {
                AdInfo.fail(currentActivity.getString(HexDecryptUtils.decrypt(new byte[]{}, 71)), AdInfo.ErrorCode.SHOW, currentActivity.getEventBus());
            }
        }
        try {
            // The ad data shows the view when present; otherwise the AdManager2 singleton does.
            // Exceptions are logged and not rethrown.
            if (adData != null) {
                adData.show(this, adUrl);
            } else {
                AdManager2.getInstance().show(this, adUrl);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 14), e);
        }
    }

    public int getTimeout(AdInfo adInfo) {
        // A negative value becomes 1000 and zero is kept: -5 gives 1000, 0 gives 0.
        int timeout = adInfo.getInt(HexDecryptUtils.decrypt(new byte[]{}, 154));
        if (timeout < 0) {
            timeout = 1000;
        }
        return timeout;
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 4));
        // With no bitmap, the view shows a solid placeholder color instead.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 114)));
        }
        return imageView;
    }


    public void setGGLogo(final LinearLayout layout) {
        // Without ad data the row stays empty. The title label is added only for a non-empty
        // title, and the logo is always added.
        if (backStack != null) {
            if (!TextUtils.isEmpty(backStack.getTitle())) {
                TextView ids99 = new TextView(getContext());
                ids99.setId(R.id.tv_source);
                ids99.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 69)));
                ids99.setText(backStack.getTitle());
                ids99.setPadding(dpToPx(getContext(), 5.0F), 0, dpToPx(getContext(), 5.0F), 0);
                ids99.setGravity(Gravity.CENTER);
                ids99.setTextColor(Color.WHITE);
                ids99.setTextSize(10);
                ids99.setText(backStack.getTitle());
                LinearLayout.LayoutParams idLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.addView(ids99, idLayoutParam);
            }
            int imgH = dpToPx(getContext(), 15.0F);
            int imgW;
            ImageView idLogo = new ImageView(getContext());
            if (backStack.getLogo() != null) {
                //按图片宽高比计算宽度
                imgW = backStack.getLogo().getWidth() * imgH / backStack.getLogo().getHeight();
                idLogo.setImageBitmap(backStack.getLogo());
            } else {
                // Without an ad logo, a bundled drawable is shown 30dp wide.
                imgW = dpToPx(getContext(), 30.0F);
                idLogo.setImageResource(R.drawable.nzk);
            }
            idLogo.setId(R.id.g7y);
            LinearLayout.LayoutParams idLayoutParam = new LinearLayout.LayoutParams(imgW, dpToPx(getContext(), 15.0F));
            // A 10dp gap separates the logo from the title label.
            idLayoutParam.leftMargin = dpToPx(getContext(), 10.0F);
            layout.addView(idLogo, idLayoutParam);
        }
    }

}
