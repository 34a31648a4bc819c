// Stand-in for the mimo ad SDK's feed ad: load, the ad's view and its binding hand on to the SDK's
// feed loader in the tree (feed/template/EmptyPlaceholder).
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adsdk.core.lib.internal.impl.feed.template.EmptyPlaceholder;

public class FeedAd {
    private final EmptyPlaceholder loader = new EmptyPlaceholder();

    public interface FeedLoadListener {
        void onAdRequestSuccess();

        void onAdResourceCached();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();
    }

    public void load(String upId, FeedLoadListener listener) {
        loader.load(upId, listener);
    }

    public View getAdView() {
        return loader.getView();
    }

    public void registerAdView(Activity activity, ViewGroup container, FeedInteractionListener listener) {
        loader.bindView(activity, container, listener);
    }

    public void destroy() {
        loader.setPaused(true);
    }
}
