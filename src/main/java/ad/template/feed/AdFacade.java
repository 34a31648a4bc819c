package ad.template.feed;

import org.greenrobot.eventbus.EventBus;

import ad.core.model.event.track.AdShowReporter;
import ad.core.model.response.AdResponse;
import app.ads.base.core.NativeDispatchProxy;
import app.ads.core.base.AdHost;
import app.sdk.bridge.ActionArgs;

/**
 * The feed adapter's native-ad facade: each request gets a handle (app.ads.base.core.NativeAdHandle)
 * whose callbacks bring the native ad's events back to the request, and the native proxy
 * (NativeDispatchProxy) loads it. Once loaded, the game is told the request's id (msgAdResultCall), under
 * which getNativeData gives the ad's material.
 */
public class AdFacade {
    private static final AdFacade instance = new AdFacade();

    public static AdFacade getInstance() {
        return instance;
    }

    /** Loads the ad without showing it. */
    public void preload(AdResponse response) {
        response.info.showOn = null;
        load(response);
    }

    /** Loads the ad; when it was opened, it shows once loaded. */
    public void load(final AdResponse response) {
        final app.ads.base.core.NativeAdHandle handle = new app.ads.base.core.NativeAdHandle();
        handle.tag = response.info.getLabel();
        handle.listener = new app.ads.base.core.NativeAdHandle.Listener() {
            @Override
            public void onLoaded() {
                NativeDispatchProxy.getInstance().putNativeData(response.getId(),
                        FeedAdManager.describe(FeedAdManager.getInstance().positions.get(response.getId())));
                EventBus.getDefault().post(new ActionArgs(21, String.valueOf(response.getId())));
                response.info.onReady();
            }

            @Override
            public void actionHandler(boolean hasAd) {
            }

            @Override
            public void onShow() {
                response.onShow();
                AdShowReporter.onAdShown(response);
            }

            @Override
            public void onClose() {
                NativeDispatchProxy.getInstance().removeNativeData(response.getId());
                response.onAdClosed();
                handle.reset();
            }

            @Override
            public void onReward() {
            }

            @Override
            public void currentActivity() {
                FeedAdManager.getInstance().click(response);
            }

            @Override
            public void application(app.ad.widget.view.AdViewSupplier supplier) {
            }

            @Override
            public void backStack(app.ad.widget.view.AdViewSupplier supplier) {
            }
        };
        response.info.handle = handle;
        app.ads.base.core.NativeAdHandleRegistry.getInstance().handles.add(handle);
        if (response.info.box != null) {
            NativeDispatchProxy.getInstance().openEmbeddedAd(response.info.box, handle.listener);
        } else {
            NativeDispatchProxy.getInstance().dispatchNativeAd(response.info, handle.listener);
        }
    }

    /** Shows the loaded ad on the host; without one the request fails. */
    public void show(AdResponse response, AdHost host) {
        if (host == null || !FeedAdManager.getInstance().show(response, host.getActivity())) {
            response.reportErrorMessage("", "no native ad loaded");
        }
    }
}
