/*
 * Holds one native ad's content for a template view. Setters fill BaseAdData's public fields and
 * the getters read the same fields back. Field names don't match their content: the title sits in
 * application, the description in backStack and the call-to-action text in listeners. The AdInfo
 * passed in becomes the slot, which setVideoView updates. The layout and attach callbacks stored
 * here are only run later, by BaseAdData's fillGroup and attach.
 */
package app.ad.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import app.ad.widget.core.AdManager2;
import app.ad.widget.data.AdInfo;

// The native ad's material (texts, images, logo, media view, the SDK's ad object) and its slot.
public class AdData extends BaseAdData {
    public AdData(Context context, AdInfo info) {
        super(context, info);
    }
    public void setTitle(String value) {
        application = value;
    }
    public void setDescription(String backStack) {
        this.backStack = backStack;
    }
    public void setCtaText(String listeners) {
        this.listeners = listeners;
    }

    /**
     * Stored in rootView, which BaseAdData.getTag reads.
     */
    public void setTag(String str) {
        this.rootView = str;
    }

    public BaseAdData.VideoListener getDescView() {
        return descView;
    }

    public void setFeedAd(Object attrs) {
        this.attributes = attrs;
    }
    @Override
    public String getButtonText() {
        return listeners;
    }

    @Override
    public String getTitle() {
        return application;
    }

    @Override
    public View getVideoView() {
        return actionListeners;
    }

    public Object getAttributes() {
        return attributes;
    }
    public void setVideoView(View liveView) {
        this.actionListeners = liveView;
        // Marks the slot as video when a view is given and as not video when null is passed, so
        // iconView must be non-null here.
        iconView.setVideo(liveView != null);

    }
    public AdInfo getIconInfo() {
        return iconView;
    }
    public void setAttachListener(BaseAdData.AssetCallback callback) {
        this.currentScreen = callback;
    }

    public void setLogo(Bitmap activityName) {
        this.currentActivity = activityName;
    }
    public void setLayoutListener(LayoutListener info) {
        this.buildDeviceInfo = info;
    }
    public void setImages(List<String> list) {
        // Appends rather than replaces, so two calls keep both lists. A null list throws, and so
        // does any call after release, because release sets history to null.
        this.history.addAll(list);
    }
    public void setIconUrl(String errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public String getDescription() {
        return backStack;
    }

    // Hands the template view to the host, in the container of the given name.
    public void show(View view, String name) {
        AdManager2.getInstance().show(view, name);
    }


}
