/*
 * Callback for an ad load: a list of loaded ads on success, an AdError on failure.
 */
package adsdk.internal.core.base.common.ad;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import app.util.error.AdError;

public interface EmptyPlaceholder {
    void onAdsLoaded(List<BaseAdInfo> list);

    void onFailure(AdError adLoadListener);
}
