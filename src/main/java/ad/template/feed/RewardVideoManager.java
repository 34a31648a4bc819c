/*
 * Loads and plays Xiaomi mediation reward videos for a placement and reports each stage to the
 * given AdResponse. loadAd builds an MMAdConfig sized for the configured orientation and, on
 * success, stores the loaded ad in adCache under the placement id. showAd reads that cache, so a
 * load must have succeeded for the same placement first. The rewarded flag is reset on each show,
 * set by reward or completion callbacks, and read by removeAd when the ad closes to choose between
 * reportRewarded and reportFailure. Both loading and showing stop early with a failure report when
 * FileCacheManager has no activity.
 */
package ad.template.feed;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.core.base.app.config.ConfigHolder;
import app.ads.mediation.mediation.sdk.FileCacheManager;
import sdk.data.core.internal.common.util.DebugLog;
import ad.core.model.event.track.AdShowReporter;
import app.ads.core.base.AdHost;
import ad.core.model.response.AdResponse;

public class RewardVideoManager {
    public String tag;
    /**
     * Loaded ads keyed by placement id: filled on load success, entries removed in removeAd and
     * replaced with null in destroyAd.
     */
    public HashMap<Integer, MMRewardVideoAd> adCache;
    /**
     * A single flag for the whole manager rather than one per placement, so it reflects whichever
     * ad was shown last.
     */
    public boolean rewarded;

    public RewardVideoManager() {
        this.tag = HexDecryptUtils.decrypt(new byte[]{}, 45);
        this.adCache = new HashMap<>();
    }

    /**
     * Returns true for any arguments; the permission names are never read.
     */
    public boolean hasPermissions(String ... permissions) {
        return true;
    }

    public void loadAd(final AdResponse backStack) {
        // The activity supplies the application context for the loader and is also handed to the
        // SDK as the reward video activity, so without it nothing can be built.
        Activity activity = FileCacheManager.getInstance().getActivity();
        if (activity == null) {
            String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 85);
            DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 203), msg);
            backStack.reportFailure(
                    Base64DecryptUtils.decrypt(new byte[]{}, 25),
                    HexDecryptUtils.decrypt(new byte[]{}, 23),
                    "", "");
            // Returning here means no loader is created and no listener will ever call back for
            // this request.
            return;
        }

        // 创建小米激励视频加载器
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), backStack.getAdUnitId());
        String createdMsg = tag + HexDecryptUtils.decrypt(new byte[]{}, 57);
        DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 19), createdMsg);
        // 配置小米激励视频广告参数
        MMAdConfig minimalConfig = new MMAdConfig();
        // Portrait defaults; the orientation branch below overwrites both image dimensions in
        // either case.
        minimalConfig.imageWidth = 1080;
        minimalConfig.imageHeight = 1920;
        minimalConfig.rewardCount = 5;
        minimalConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 212);
        minimalConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 255);
        // an orientation value of 0 means landscape
        boolean isHor = ConfigHolder.getInstance().getOrientation() == 0;
        // Orientation 0 gives width 1920 and height 1080 for image and view; any other value swaps
        // them to 1080 by 1920.
        if (isHor) {
            minimalConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            minimalConfig.imageHeight = 1080;
            minimalConfig.imageWidth = 1920;
            minimalConfig.viewWidth = 1920;
            minimalConfig.viewHeight = 1080;
        } else {
            minimalConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            minimalConfig.imageHeight = 1920;
            minimalConfig.imageWidth = 1080;
            minimalConfig.viewWidth = 1080;
            minimalConfig.viewHeight = 1920;
        }
        // Set after the dimensions so the config is complete before load is called below.
        minimalConfig.setRewardVideoActivity(activity);
        // 加载小米激励视频广告
        rewardVideoAd.load(minimalConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 67);
                DebugLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 211), msg);
                // Putting under an existing placement id replaces the earlier ad without
                // destroying it; markLoaded runs before notifyReady so the response is already
                // marked loaded when listeners hear it is ready.
                adCache.put(backStack.getPlacementId(), mmRewardVideoAd);
                backStack.markLoaded();
                backStack.notifyReady();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError errorInfo) {
                // The log text joins errorCode, externalErrorCode and errorMessage so all three
                // SDK fields appear in one line.
                String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 31) + errorInfo.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 88) + errorInfo.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 235) + errorInfo.errorMessage;
                DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 142), msg);
                // The numeric errorCode is passed on as a string, while the external code and
                // message are combined into the last argument.
                backStack.reportLoadFailure(
                        Base64DecryptUtils.decrypt(new byte[]{}, 235),
                        "", errorInfo.errorCode + "", HexDecryptUtils.decrypt(new byte[]{}, 21) + errorInfo.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 90) + errorInfo.errorMessage);
            }
        });
    }

    public void showAd(final AdResponse backStack, final AdHost listener) {
        // Looked up before the activity check; the value only matters once an activity exists.
        MMRewardVideoAd rewardVideoAd = adCache.get(backStack.getPlacementId());
        Activity activity = FileCacheManager.getInstance().getActivity();
        if (activity == null) {
            String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 172);
            DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 176), msg);
            backStack.reportFailure(
                    Base64DecryptUtils.decrypt(new byte[]{}, 162),
                    Base64DecryptUtils.decrypt(new byte[]{}, 143),
                    "", "");
            return;
        }
        if (rewardVideoAd != null) {
            // Cleared before the listener is attached so a reward from an earlier show cannot
            // carry over to this one.
            rewarded = false;
            // 设置激励视频广告的互动监听器
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 151);
                    DebugLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 243), msg);
                    // The impression is reported both on the response and through AdShowReporter.
                    backStack.reportShown();
                    AdShowReporter.onAdShown(backStack);
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 224);
                    DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 61), msg);
                    // Granting the reward sets the flag that removeAd reads when the ad closes.
                    rewarded = true;
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 100);
                    DebugLog.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 109), msg);
                    // Full playback also counts as rewarded, so a completed video reports a reward
                    // even if onAdReward never fires.
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 206);
                    // A skip leaves the flag unchanged, so unless an earlier reward or completion
                    // set it, closing reports a failure.
                    DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 245), msg);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 182);
                    DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 21), msg);
                    backStack.reportClick();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 151);
                    DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 246), msg);
                    // Closing is the only path from a shown ad into removeAd, which reports the
                    // reward outcome and drops the cache entry.
                    removeAd(backStack);
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 165) + mmAdError.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 189) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 166) + mmAdError.errorMessage;
                    DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 186), msg);
                    // A playback error reports a failure but leaves the cached ad in place.
                    backStack.reportFailure(
                            Base64DecryptUtils.decrypt(new byte[]{}, 131),
                            "", mmAdError.errorCode + "", Base64DecryptUtils.decrypt(new byte[]{}, 124) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 9) + mmAdError.errorMessage);
                }
            });
            // The listener is attached before showing so no early callback is missed.
            rewardVideoAd.showAd(activity);
        } else {
            // Reached when the placement was never loaded, was already removed after closing, or
            // was set to null by destroyAd.
            String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 229);
            DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 215), msg);
            backStack.reportFailure(Base64DecryptUtils.decrypt(new byte[]{}, 36),
                    HexDecryptUtils.decrypt(new byte[]{}, 157),
                    "", "");
        }
    }

    public void removeAd(AdResponse backStack) {
        // A null response makes the call do nothing, including leaving the cache untouched.
        if (backStack != null) {
            if (rewarded) {
                backStack.reportRewarded();
            } else {
                backStack.reportFailure(HexDecryptUtils.decrypt(new byte[]{}, 252),
                        HexDecryptUtils.decrypt(new byte[]{}, 98),
                        "", "");
            }

            String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 80) + rewarded;
            DebugLog.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 195), msg);
            // Called after the reward or failure report, so the outcome is known before removal is
            // announced.
            backStack.reportRemoved();
            // 从缓存中移除已播放的广告
            if (adCache != null && adCache.size() > 0) {
                // Removing through the iterator avoids a ConcurrentModificationException; since
                // map keys are unique, at most one entry matches.
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = adCache.entrySet().iterator();
                while (iterator.hasNext()) {
                    int key = iterator.next().getKey();
                    if (key == backStack.getPlacementId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void destroyAd(AdResponse backStack) {
        // Any exception, including one from a null response or from destroy, is swallowed.
        try {
            int placementId = backStack.getPlacementId();
            MMRewardVideoAd rewardVideoAd = adCache.get(placementId);
            if (rewardVideoAd != null) {
                // The key is kept with a null value rather than removed, so a later showAd for
                // this placement finds null and reports a failure.
                adCache.put(placementId, null);
                rewardVideoAd.destroy();
            }
        } catch (Exception e) {
        }
    }
}
