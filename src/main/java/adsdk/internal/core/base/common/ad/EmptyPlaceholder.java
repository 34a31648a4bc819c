package adsdk.internal.core.base.common.ad;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.internal.core.base.common.util.callback.AdLoadListener;

public interface EmptyPlaceholder {
    void onAdsLoaded(List<BaseAdInfo> list);

    void onFailure(AdLoadListener adLoadListener);
}
