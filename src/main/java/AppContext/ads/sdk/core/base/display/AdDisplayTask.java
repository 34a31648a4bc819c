/*
 * Checks an ad view's on-screen share on a Handler. Each run either fires the show listener and
 * stops, or posts itself again, so the check lasts only as long as the handler keeps it queued.
 */
package AppContext.ads.sdk.core.base.display;

import android.os.Handler;
import android.view.View;

import app.util.AdFacade;

// An ad view's exposure check: once the view shows at least half of itself the listener hears of it
// (once); until then the check runs again every half second on its handler.
public class AdDisplayTask implements Runnable {
    public static final long INTERVAL_MS = 500;

    public interface AdShowListener {
        void onAdShow();
    }

    private final Handler handler;
    private final View view;
    private final AdShowListener listener;

    public AdDisplayTask(Handler handler, View view, AdShowListener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (AdFacade.isViewVisible(view, 0.5)) {
            listener.onAdShow();
        } else {
            // The same instance is posted again, so the owner can end the whole loop with one
            // removeCallbacks(this).
            handler.postDelayed(this, INTERVAL_MS);
        }
    }
}
