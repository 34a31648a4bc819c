package ad.template.feed;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import ad.core.model.response.AdResponse;
import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewFactory;
import app.ad.widget.view.view.AdTemplateView;
import app.ads.base.event.AdEventRouter;
import app.ads.mediation.mediation.sdk.FileCacheManager;

/**
 * The native (feed) ads of the mediation SDK: loads a request's ad (MMAdFeed), keeps its material
 * (AdData) by the request, shows it in the template of its slot (AdViewFactory) and registers the
 * template's views with the SDK's ad, whose click and exposure go to the event routing (AdEventRouter).
 */
public class FeedAdManager {
    private static final FeedAdManager instance = new FeedAdManager();
    public int boundPosition = -1;
    public final SparseArray<AdData> positions = new SparseArray<>();
    public final SparseArray<AdTemplateView> shown = new SparseArray<>();

    public static FeedAdManager getInstance() {
        return instance;
    }

    public static int getBoundPosition(FeedAdManager manager) {
        return manager.boundPosition;
    }

    public static void setBoundPosition(FeedAdManager manager, int count) {
        manager.boundPosition = count;
    }

    public static SparseArray<AdData> getPositionMap(FeedAdManager manager) {
        return manager.positions;
    }

    public void loadAd(Activity activity, AdResponse response) {
        MMAdFeed feed = new MMAdFeed(activity.getApplication(), response.getUnitId());
        feed.onCreate();
        feed.load(new MMAdConfig(), new FeedAdLoadListener(this, response, activity));
    }

    public void refreshAd(AdResponse response) {
        loadAd(FileCacheManager.getInstance().getActivity(), response);
    }

    /** Shows the request's loaded ad in its template; false when none is loaded. */
    public boolean show(final AdResponse response, Activity activity) {
        final int id = response.getPosition();
        AdData data = positions.get(id);
        if (data == null) {
            return false;
        }
        AdTemplateView view = AdViewFactory.show(activity, data);
        shown.put(id, view);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.remove(id);
                positions.remove(id);
                AdEventRouter.getInstance().notifyClose(response.info);
            }
        });
        return true;
    }

    /** The SDK's click on the request's ad: the shown template reports it, else the request. */
    public void click(AdResponse response) {
        AdTemplateView view = shown.get(response.getPosition());
        if (view != null) {
            view.onClick();
        } else {
            response.onClicked();
        }
    }

    /** Closes the shown ad of the request; false when none shows. */
    public boolean close(int id) {
        AdTemplateView view = shown.get(id);
        if (view != null) {
            view.release();
        }
        return view != null;
    }

    /** Closes the shown ads of the position. */
    public void close(String tag) {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (tag.equals(shown.valueAt(i).currentActivity.getAdId())) {
                shown.valueAt(i).release();
            }
        }
    }

    /** The loaded ad's material as the game reads it (getNativeData). */
    public static JSONObject describe(AdData data) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", data.getTitle()).put("description", data.getDescription())
                    .put("cta", data.getButtonText()).put("icon", data.getIconUrl())
                    .put("images", new JSONArray(data.getImages()));
        } catch (Exception ignored) {
        }
        return json;
    }

    /** Registers the shown template's views with the SDK's ad, once per request. */
    public static void attachViews(FeedAdManager manager, Activity activity, final AdResponse response, AdData data,
                                   ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        ((MMFeedAd) data.getAttributes()).registerView(activity, container, null, clickViews, null, params,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd ad) {
                        AdEventRouter.getInstance().notifyClick(response.info);
                    }

                    @Override
                    public void onAdShown(MMFeedAd ad) {
                        AdEventRouter.getInstance().notifyShow(response.info);
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, int code, String message) {
                        response.reportError("", message, String.valueOf(code), "");
                    }
                }, null);
    }
}
