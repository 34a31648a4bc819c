// Stand-in for the Xiaomi mediation SDK's feed (native) ad loader (outside code): fills from AdMaterial, else no fill.
package com.xiaomi.ad.mediation.feedad;

import android.app.Application;

import com.xiaomi.ad.mediation.AdMaterial;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MaterialFeedAd;

import java.util.Collections;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }

    private final Application application;

    /**
     * tagId is ignored and onCreate does nothing; load ignores config.
     */
    public MMAdFeed(Application application, String tagId) {
        this.application = application;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        AdMaterial.answer(() -> listener.onFeedAdLoaded(Collections.singletonList(new MaterialFeedAd(application))),
                listener::onFeedAdLoadError);
    }
}
