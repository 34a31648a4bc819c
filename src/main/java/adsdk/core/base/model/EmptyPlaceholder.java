package adsdk.core.base.model;

import android.text.TextUtils;

/** A loaded agent item: its id; it is valid when it has one. */
public class EmptyPlaceholder {
    public final String adId;

    public EmptyPlaceholder(String adId) {
        this.adId = adId;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(adId);
    }

    public String getAdId() {
        return adId;
    }
}
