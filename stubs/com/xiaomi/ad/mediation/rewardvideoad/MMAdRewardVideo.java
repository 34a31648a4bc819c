// Stand-in for the Xiaomi mediation SDK's reward video loader (outside code): fills from AdMaterial, else no fill.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Application;

import com.xiaomi.ad.mediation.AdMaterial;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    /**
     * The tagId is dropped, and load ignores its config, so every load answers the same way
     * whatever the ad unit, unlike the mediation SDK, which requests a reward video for the given
     * tag id.
     */
    public MMAdRewardVideo(Application application, String tagId) {
    }

    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        AdMaterial.answer(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()), listener::onRewardVideoAdLoadError);
    }
}
