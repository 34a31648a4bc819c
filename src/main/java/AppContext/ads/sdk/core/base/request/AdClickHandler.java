/*
 * The area-based entry points ignore their area argument and fall through to canClick() and
 * onClick(). Every path therefore shares one lastClick timestamp and one destroyed flag.
 */
package AppContext.ads.sdk.core.base.request;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.sdk.core.internal.event.report.MonitorAdEventReporter;
import adsdk.common.core.internal.impl.activate.ActivatePopupManager;

// An ad's click: opens the ad's deep link, or else its landing page, in the app that handles it,
// and keeps an app ad for its activate popup.
// A click within a second of the last one is ignored; after destroy() no click opens anything.
public class AdClickHandler<T extends BaseAdInfo> {
    public static final long MIN_CLICK_INTERVAL_MS = 1000;

    private final Context context;
    public final MonitorAdEventReporter<T> tracker;
    private long lastClick;
    private boolean destroyed;

    public AdClickHandler(Context context, MonitorAdEventReporter<T> tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public boolean canClick() {
        return !destroyed && System.currentTimeMillis() - lastClick >= MIN_CLICK_INTERVAL_MS;
    }

    public boolean onClick(T info) {
        if (info == null || !canClick()) {
            return false;
        }
        // The timestamp is set before the target is checked, so even a click on an ad with no link
        // starts the lock. For example, with accepted clicks at 0 ms and 600 ms, the second is
        // rejected because 600 < 1000.
        lastClick = System.currentTimeMillis();
        // An app ad: its activate popup may show once the app is installed.
        ActivatePopupManager.getInstance().cacheInfo(info);
        // An empty deep link falls back to the action URL. If both are empty, false is returned,
        // but the info has already been cached for the popup.
        String target = TextUtils.isEmpty(info.getDeeplink()) ? info.getActionUrl() : info.getDeeplink();
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        // NEW_TASK lets a context that is not an Activity start the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // A click in one of the ad's click areas (an untagged view is the ad as a whole).
    public boolean canHandleClick(T info, ClickAreaType area) {
        return canClick();
    }

    public boolean canClick(T info, ClickAreaType area) {
        return canHandleClick(info, area);
    }

    public boolean handleClick(T info, ClickAreaType area) {
        return onClick(info);
    }

    public void destroy() {
        destroyed = true;
    }
}
