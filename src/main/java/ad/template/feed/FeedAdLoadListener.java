/*
 * Handles the result of a mediation feed-ad load by turning the first returned ad into an AdData,
 * then storing it in the manager's position map and adding it to the response. Load errors, empty
 * result lists and ads with no video, image or icon are reported through the response instead.
 * Each AdData built here gets an attach listener and a layout listener that bind views through
 * FeedAdManager. The response gets a refresh task that asks the manager to reload. Those callbacks
 * reach the manager, response and activity through this object's public fields.
 */
package ad.template.feed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import app.util.AdLogger;
import ad.core.model.response.AdResponse;
import app.ad.widget.view.AdData;

public class FeedAdLoadListener implements MMAdFeed.FeedAdListener {
    public final FeedAdManager manager;
    public final AdResponse response;
    public final Activity activity;

    public FeedAdLoadListener(FeedAdManager manager, final AdResponse response, Activity activity) {
        this.manager = manager;
        this.response = response;
        this.activity = activity;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        // The log text joins the SDK error code, external error code and error message.
        String errorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 155) + error.errorCode
                + HexDecryptUtils.decrypt(new byte[]{}, 211) + error.externalErrorCode
                + HexDecryptUtils.decrypt(new byte[]{}, 28) + error.errorMessage;
        AdLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 115), errorMessage);

        // The two error codes are joined into one field and the message goes in another, so the
        // response gets both SDK codes.
        response.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 87), "",
                error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 155) + error.externalErrorCode,
                HexDecryptUtils.decrypt(new byte[]{}, 74) + error.errorMessage);
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        // onLoaded runs before the list is checked, so it is called even when no usable ad came
        // back.
        response.onLoaded();

        // Only the first ad is used, and any further ads in the list are ignored.
        if (ads != null && ads.size() > 0 && ads.get(0) != null) {
            MMFeedAd ad = ads.get(0);

            AdData data = new AdData(activity, response.info.slot(activity));
            data.setFeedAd(ad);

            Bitmap logo;
            // With no logo from the ad, a bundled drawable is used instead. The cast requires that
            // resource to be a BitmapDrawable, or it throws.
            if (ad.getAdLogo() == null) {
                BitmapDrawable bmpDraw = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.mi_adlogo);
                logo = bmpDraw.getBitmap();
            } else {
                logo = ad.getAdLogo();
            }
            data.setLogo(logo);

            String ctaText = ad.getCTAText();
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 150) + ctaText
                    + Base64DecryptUtils.decrypt(new byte[]{}, 76) + ad.getBrand();
            AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 46), msg);

            data.setCtaText(ad.getCTAText());
            data.setTitle(ad.getTitle());

            data.setDescription(ad.getDescription());
            // A null or empty description is replaced by the title, so the description is empty
            // only when the title is too.
            if (TextUtils.isEmpty(data.getDescription())) {
                data.setDescription(ad.getTitle());
            }
            // A missing icon gives an empty URL, which the media check below counts as no icon.
            data.setIconUrl(ad.getIcon() != null ? ad.getIcon().getUrl() : "");
            data.setTag(HexDecryptUtils.decrypt(new byte[]{}, 41));

            List<String> imageUrls = new ArrayList<>();
            // Only image URLs are kept, in the SDK's list order.
            for (MMAdImage img : ad.getImageList()) {
                imageUrls.add(img.getUrl());
            }
            data.setImages(imageUrls);

            // 设置刷新广告的回调
            response.setRefreshListener(new FeedAdRefreshTask(this));

            // 设置显示广告的回调
            data.setAttachListener(new FeedAdViewAttacher(this, data));
            // 设置广告 layout 的回调
            data.setLayoutListener(new FeedAdLayoutListener(this, data));

            // The video view is stored only when the ad provides one. Otherwise the ad must have
            // at least one image or an icon URL to be accepted.
            View videoView = ad.getVideoView(activity);
            if (videoView != null) {
                data.setVideoView(videoView);
            } else {
                // 没有视频、图片和图标时按加载失败处理
                if (data.getVideoView() == null && data.getImages().size() == 0 && TextUtils.isEmpty(data.getIconUrl())) {
                    AdLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 177),
                            Base64DecryptUtils.decrypt(new byte[]{}, 42));
                    response.reportError(HexDecryptUtils.decrypt(new byte[]{}, 110),
                            Base64DecryptUtils.decrypt(new byte[]{}, 173),
                            HexDecryptUtils.decrypt(new byte[]{}, 14),
                            HexDecryptUtils.decrypt(new byte[]{}, 75));
                    // The return skips the position map and addAd. The refresh listener set above
                    // stays on the response, so a refresh can still reload this position.
                    return;
                }
            }

            // The data is keyed by the response's position so the manager can look it up for that
            // slot.
            FeedAdManager.getPositionMap(manager).put(response.getPosition(), data);
            response.addAd(data);
        } else {
            // This branch covers a null list, an empty list and a null first element. It reports
            // an error message with an empty first argument.
            AdLogger.i(HexDecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 64));
            response.reportErrorMessage("", HexDecryptUtils.decrypt(new byte[]{}, 57));
        }
    }
}
