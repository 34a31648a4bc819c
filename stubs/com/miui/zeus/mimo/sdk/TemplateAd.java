// Stand-in for the mimo ad SDK's template ad: load and show hand on to the SDK's template loader in
// the tree (template/loader/EmptyPlaceholder) and its H5 template controller.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import adsdk.core.module.internal.impl.template.loader.EmptyPlaceholder;

public class TemplateAd {
    private final EmptyPlaceholder loader = new EmptyPlaceholder();

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String errorMsg);
    }

    public void load(String upId, TemplateAdLoadListener listener) {
        loader.load(upId, listener);
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        loader.show(container, listener);
    }

    public void destroy() {
        loader.destroy();
    }
}
