// Stand-in for the Xiaomi mediation SDK's reward record (outside code).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    /**
     * Fixed at true, so every reward passed to onAdReward reads as verified, unlike the mediation
     * SDK, which reports the verification result.
     */
    public boolean mIsRewardVerified = true;
}
