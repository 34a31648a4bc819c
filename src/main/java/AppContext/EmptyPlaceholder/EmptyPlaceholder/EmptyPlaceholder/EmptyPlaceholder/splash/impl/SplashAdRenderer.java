/*
 * showAd moves to the main thread, and show builds the views there. It adds a full-size image
 * decoded from the ad's local path and a skip label at the end edge, both to the given container.
 * The container is remembered so that release can clear it; the skip handler calls release before
 * onAdDismissed.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.splash.impl;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import ad.sdk.core.internal.event.report.MonitorAdEventReporter;
import app.core.util.runtime.support.AdLogger;
import app.util.AdConstants;

// The splash ad's renderer: shows the ad's cached image in the container with a skip button, and
// reports its exposure, its click and its skip.
public class SplashAdRenderer {
    /**
     * The name given to MonitorAdEventReporter for every event this renderer reports.
     */
    public static final String TRACKER = "splash";

    private ViewGroup container;

    public void showAd(final BaseAdInfo info, final ViewGroup container, final SplashAd.SplashAdListener listener) {
        // Views may only be built on the main thread, so the work is posted there whatever thread
        // calls showAd.
        AdLogger.runOnMainThread(() -> show(info, container, listener));
    }

    private void show(final BaseAdInfo info, ViewGroup container, final SplashAd.SplashAdListener listener) {
        this.container = container;
        final MonitorAdEventReporter<BaseAdInfo> tracker = new MonitorAdEventReporter<>(AdConstants.getContext(), TRACKER);
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Decodes the file at getImgLocalPath, which SplashAdLoader sets from the cover cache
        // before rendering.
        image.setImageBitmap(BitmapFactory.decodeFile(info.getImgLocalPath()));
        image.setOnClickListener(view -> {
            tracker.dispatchEvent(AdEvent.CLICK, info);
            listener.onAdClick();
        });
        TextView skip = new TextView(container.getContext());
        skip.setText("Skip");
        skip.setOnClickListener(view -> {
            tracker.dispatchEvent(AdEvent.SKIP, info);
            // The views are removed before onAdDismissed, so the listener already sees an empty
            // container.
            release();
            listener.onAdDismissed();
        });
        container.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        // VIEW is reported and onAdShow is called as soon as the views are added, before any
        // layout or drawing.
        tracker.dispatchEvent(AdEvent.VIEW, info);
        listener.onAdShow();
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
