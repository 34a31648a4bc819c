// Stand-in for the Xiaomi mediation SDK's loaded reward video (outside code): plays the material's
// video full screen; its end grants the reward, its close button closes it, a click on it is a click.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.AdMaterial;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }

    private RewardVideoAdInteractionListener listener;
    private Dialog dialog;
    private boolean ended;

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        dialog = AdMaterial.dialog(activity, AdMaterial.view(activity, true, () -> listener.onAdClicked(this), () -> {
            dialog.dismiss();
            if (!ended) {
                listener.onAdVideoSkipped(this);
            }
            listener.onAdClosed(this);
        }, () -> {
            ended = true;
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        }));
        listener.onAdShown(this);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
