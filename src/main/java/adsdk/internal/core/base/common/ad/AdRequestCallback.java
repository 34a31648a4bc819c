/*
 * On success, onAdLoaded calls onAdsLoaded, which calls onSuccess; on failure, onAdFailed calls
 * onFailure, then onAdLoadFailed, then onError. Overriding a link without calling on cuts off the
 * links after it.
 */
package adsdk.internal.core.base.common.ad;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.util.error.AdError;

// The ad-load callback (EmptyPlaceholder) under the loaders' names. Each loader overrides one pair
// under its own names; the others hand on to it.
public interface AdRequestCallback extends EmptyPlaceholder {
    @Override
    default void onAdsLoaded(List<BaseAdInfo> list) {
        onSuccess(list);
    }

    @Override
    default void onFailure(AdError adError) {
        onAdLoadFailed(adError);
    }

    default void onAdLoaded(List<BaseAdInfo> list) {
        onAdsLoaded(list);
    }

    /**
     * End of the success chain; does nothing unless overridden.
     */
    default void onSuccess(List<BaseAdInfo> list) {
    }

    default void onAdFailed(AdError adError) {
        onFailure(adError);
    }

    default void onAdLoadFailed(AdError adError) {
        onError(adError);
    }

    /**
     * End of the failure chain; empty by default.
     */
    default void onError(AdError adError) {
    }
}
