package ad.template.feed;

import org.greenrobot.eventbus.EventBus;

import ad.core.model.event.track.AdShowReporter;
import ad.core.model.response.AdResponse;
import app.ads.base.core.AdRegistry;
import app.ads.core.base.AdListener2;
import app.sdk.bridge.ActionArgs;

/**
 * The feed adapter's native-ad facade: each request gets a handle (app.ads.base.core.AdFacade)
 * whose callbacks bring the native ad's events back to the request, and the native proxy
 * (AdRegistry) loads it. Once loaded, the game is told the request's id (msgAdResultCall), under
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
        final app.ads.base.core.AdFacade handle = new app.ads.base.core.AdFacade();
        handle.backStack = response.info.getLabel();
        handle.actionHandler = new app.ads.base.core.AdFacade.EmptyPlaceholder() {
            @Override
            public void onLoaded() {
                AdRegistry.coverBitmap().putNativeData(response.getId(),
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
                AdRegistry.coverBitmap().removeNativeData(response.getId());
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
        app.ads.base.core.GameSdkBridge.onDestroyView().handles.add(handle);
        if (response.info.box != null) {
            AdRegistry.coverBitmap().openEmbeddedAd(response.info.box, handle.actionHandler);
        } else {
            AdRegistry.coverBitmap().dispatchNativeAd(response.info, handle.actionHandler);
        }
    }

    /** Shows the loaded ad on the host; without one the request fails. */
    public void show(AdResponse response, AdListener2 host) {
        if (host == null || !FeedAdManager.getInstance().show(response, host.getActivity())) {
            response.reportErrorMessage("", "no native ad loaded");
        }
    }
}
