package app.ad.widget.view;

/**
 * A native ad's material as the templates show it. Native templates (app/ad/widget) are not
 * joined yet, so no source hands one out (AdSource.getNativeAd answers null).
 */
public class AdData {
}
