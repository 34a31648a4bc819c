/*
 * Wraps a JD native (feed) ad as an MMFeedAd. The native ad comes in the constructor, and the
 * material data and Activity come through setters. The getters read title, description, brand and
 * images from that material, with empty fallbacks. registerView hands the click views to the SDK
 * and turns its click, visible and close callbacks into mediation notifications plus tracking
 * events. After destroy the native ad is gone, and registerView only performs the base
 * registration.
 */
package ServiceLocator.mediation.sdk.dsp.jingdong;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdInteractionListener;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东信息流广告的聚合封装
 */
public class JingdongFeedAd extends MMFeedAd {

    /**
     * Must be set through setActionHandler before registerView, or exposure and click callbacks
     * are never wired.
     */
    public Activity activity;
    /**
     * Material data may stay null; every getter below falls back to an empty string or empty list.
     */
    public JadMaterialData materialData;
    public JadNativeAd nativeAd;

    public JingdongFeedAd(JadNativeAd jadNativeAd, Context context, AdInternalConfig adInternalConfig) {
        super(context, adInternalConfig);
        this.nativeAd = jadNativeAd;
    }

    @Override
    public String getDspName() {
        return "jingdong";
    }

    @Override
    public void destroy() {
        // Base cleanup runs before the native ad is released; the field is nulled so later
        // registerView calls return early.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public String getTitle() {
        // Null material or an empty title both yield "", so callers never receive null here.
        String result = (null == materialData ? null : materialData.getAdTitle());
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    @Override
    public String getDescription() {
        // Same null-and-empty fallback as getTitle.
        String result = (null == materialData ? null : materialData.getAdDescription());
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    @Override
    public String getCTAText() {
        // This adapter offers no call-to-action text; callers get an empty string rather than
        // null.
        return "";
    }

    @Override
    public int getPatternType() {
        // A fixed pattern type for every ad from this adapter; the material is not consulted.
        return 1;
    }


    @Override
    public int getInteractionType() {
        // A fixed interaction type, the same for every ad regardless of its material.
        return 0;
    }

    @Override
    public Bitmap getAdLogo() {
        // Static logo from the SDK, not tied to this ad's material.
        return JadNativeAd.getLogo();
    }


    @Override
    public MMAdImage getIcon() {
        // No icon is offered, so callers must cope with a null icon.
        return null;
    }

    @Override
    public List<MMAdImage> getImageList() {
        // Always returns a fresh list, empty when material or its image list is missing; each URL
        // becomes one MMAdImage in order.
        if (materialData == null) return new ArrayList<>();
        List<String> images = materialData.getAdImages();
        if (images == null) return new ArrayList<>();
        List<MMAdImage> mimoImages = new ArrayList<>();
        for (String image : images) {
            // For example, material with two image URLs yields a list of two MMAdImage in the same
            // order.
            mimoImages.add(new MMAdImage(image));
        }
        return mimoImages;
    }

    @Override
    public String getVideoCoverImage() {
        // No video support: the cover is empty, the duration is 0 and getVideoView returns no
        // view.
        return "";
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    @Override
    public View getVideoView(Context context) {
        return null;
    }


    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public void resume() {

    }

    @Override
    public String getBrand() {
        // Brand comes from the material's ad resource text, with the same empty-string fallback as
        // the title.
        String result = (null == materialData ? null : materialData.getAdResource());
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    @Override
    public String getAppVersion() {
        // Unlike the text getters above, these app-info getters return null rather than an empty
        // string.
        return null;
    }

    @Override
    public String getDeveloperName() {
        return null;
    }

    @Override
    public String getPrivacyUrl() {
        return null;
    }

    @Override
    public String getPermissionUrl() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public void registerView(Context context, ViewGroup viewGroup, View ad_mark_view, List<View> clickViews, List<View> creativeViews, FrameLayout.LayoutParams logoParams, FeedAdInteractionListener exposureListener, FeedAdVideoListener videoExposureListener) {
        // Base registration always runs, even when the SDK registration below is skipped.
        super.registerView(context, viewGroup, ad_mark_view, clickViews, creativeViews, logoParams, exposureListener, videoExposureListener);
        // After destroy the native ad is null, so only the base registration above takes effect.
        if (nativeAd == null) return;
        // 京东 SDK 注册需要 Activity，未设置时不注册
        if (activity == null) return;
        // Only clickViews are passed as clickable; the argument after them is null.
        nativeAd.registerNativeView(activity, viewGroup, clickViews, null, new JadNativeAdInteractionListener() {
            @Override
            public void nativeAdDidClick(JadNativeAd jadNativeAd, View view) {
                MLog.d("JingdongFeedAd", "FeedAd onAdClick");
                notifyAdClicked();
                // The mediation layer is notified before the CLICK tracking event is recorded; the
                // visible callback below follows the same order with VIEW.
                trackInteraction("CLICK");
            }

            @Override
            public void nativeAdBecomeVisible(JadNativeAd jadNativeAd) {
                MLog.d("JingdongFeedAd", "FeedAd onAdShow");
                notifyAdShown();
                trackInteraction("VIEW");
            }

            // Close only tracks the event; no close notification is sent to the mediation layer.
            @Override
            public void nativeAdDidClose(JadNativeAd jadNativeAd, View view) {
                MLog.d("JingdongFeedAd", "FeedAd onAdClose");
                trackInteraction("CLOSE");
            }
        });
    }

    public void setMaterialData(JadMaterialData materialData) {
        this.materialData = materialData;
    }

    public void setActivity(Activity activity) {
        // This must be called before registerView; setting it afterwards does not register the
        // view with the SDK.
        this.activity = activity;
    }

}
