/*
 * Removes a finished splash container from the screen through AdHost; the name aside, nothing is
 * attached here.
 */
package ad.core.mediation.template.container;

import android.widget.FrameLayout;

import app.ads.core.base.AdHost;

/** Hands the splash container back once the splash step is over: it leaves the screen. */
public class ContainerHolder {
    public static void attachContainer(FrameLayout container) {
        AdHost.removeView(container);
    }
}
