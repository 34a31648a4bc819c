/*
 * Lets attach callbacks reach a template's root view without knowing the template class.
 */
package app.ad.widget.view;

import android.view.View;

// Gives the view that holds a template's ad content (the container the ad SDK registers).
public interface AdViewSupplier {
    View getView();
}
