/*
 * Records, for one template, its root view and the resource ids of the views that hold each ad
 * part, so they can be found by id inside the view that getView returns.
 */
package app.ad.widget.view;

import android.view.View;

// Which views of a template's layout hold which part of the ad: the layout's root and the ids
// of its media, logo strip, call-to-action, title, description and image.
public class AdViewBinder {
    public static class Builder implements AdViewSupplier {
        private final View view;
        /**
         * Each id stays 0 until its setter runs, and templates set only the ids their layout has:
         * BannerWithBarAdView sets no container or image id, and BannerAdView sets no image id.
         */
        public int mediaId, containerId, buttonId, titleId, descId, imageId;

        public Builder(View view) {
            this.view = view;
        }

        @Override
        public View getView() {
            return view;
        }

        public void setMediaId(int id) {
            mediaId = id;
        }

        public void setContainerId(int id) {
            containerId = id;
        }

        public void setButtonId(int id) {
            buttonId = id;
        }

        public void setTitleId(int id) {
            titleId = id;
        }

        public void setDescId(int id) {
            descId = id;
        }

        public void setImageId(int id) {
            imageId = id;
        }
    }
}
