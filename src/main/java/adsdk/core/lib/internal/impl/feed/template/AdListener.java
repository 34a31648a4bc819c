/*
 * Builds one feed ad's view, binds it into a container with a click handler and an exposure task,
 * and runs that task on a main-thread handler. getView builds the view once and keeps it, so later
 * calls return the same view whatever info they pass. load and lifecycleCallbacks only act on the
 * exposure task, so they do nothing until bindView has created it. A click and an exposure both go
 * first to the reporter made for that binding and then to the caller's listener.
 */
package adsdk.core.lib.internal.impl.feed.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import AppContext.ads.sdk.core.base.display.AdDisplayTask;
import AppContext.ads.sdk.core.base.request.AdClickHandler;
import ad.sdk.core.internal.event.report.MonitorAdEventReporter;
import app.util.AdConstants;

// The feed ad's view: its cached image (or, without one, its title). Bound into a container, its
// exposure is checked while the host is not paused, and its exposure and clicks are reported.
public class AdListener {
    public static final String TRACKER = "feed";

    /**
     * The exposure task is posted to and removed from this main-looper handler, so it always runs
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private AdDisplayTask exposure;

    /**
     * On the first call, a non-empty cached image path gives an ImageView decoded from that file,
     * and otherwise a TextView showing the title. With null info and no view yet, the result is
     * null.
     */
    public View getView(BaseAdInfo info) {
        if (view == null && info != null) {
            Context context = AdConstants.getContext();
            if (!TextUtils.isEmpty(info.getImgLocalPath())) {
                ImageView image = new ImageView(context);
                image.setImageBitmap(BitmapFactory.decodeFile(info.getImgLocalPath()));
                view = image;
            } else {
                TextView title = new TextView(context);
                title.setText(info.getTitle());
                view = title;
            }
        }
        return view;
    }

    public void bindView(Activity activity, ViewGroup container, final BaseAdInfo info, final FeedAd.FeedInteractionListener listener) {
        final MonitorAdEventReporter<BaseAdInfo> tracker = new MonitorAdEventReporter<>(AdConstants.getContext(), TRACKER);
        final AdClickHandler<BaseAdInfo> click = new AdClickHandler<>(activity, tracker);
        View adView = getView(info);
        // Clearing the container first means that binding again leaves only this ad's view in it.
        container.removeAllViews();
        container.addView(adView);
        adView.setOnClickListener(v -> {
            // The click is handled, the CLICK event reported and the listener told only when the
            // click handler allows it, and always in that order.
            if (click.canClick()) {
                click.onClick(info);
                tracker.dispatchEvent(AdEvent.CLICK, info);
                listener.onAdClick();
            }
        });
        exposure = new AdDisplayTask(handler, adView, () -> {
            tracker.dispatchEvent(AdEvent.VIEW, info);
            listener.onAdShow();
        });
        load();
    }

    // Checks the exposure again (after a refresh of the ad).
    public void load() {
        if (exposure != null) {
            // Removing any pending copy before posting keeps at most one check of this task
            // queued, however often load is called.
            handler.removeCallbacks(exposure);
            handler.post(exposure);
        }
    }

    public void lifecycleCallbacks(boolean paused) {
        // While paused, the pending check is dropped. Otherwise, or when no task exists yet, the
        // call goes to load, which posts the check again if there is a task.
        if (paused && exposure != null) {
            handler.removeCallbacks(exposure);
        } else {
            load();
        }
    }
}
