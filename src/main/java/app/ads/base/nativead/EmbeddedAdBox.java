/*
 * Pairs an ad request with the screen box it shows in, fixed at construction.
 * NativeDispatcher.openEmbeddedAd copies the four numbers into the ad's settings as strings.
 */
package app.ads.base.nativead;

import app.ads.core.base.AdInfo;

/** An embedded native ad: the position's request and the box on the screen it shows in. */
public class EmbeddedAdBox {
    public final AdInfo ad;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public EmbeddedAdBox(AdInfo ad, int x, int y, int width, int height) {
        this.ad = ad;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
