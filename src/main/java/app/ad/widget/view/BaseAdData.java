/*
 * Holds one ad's content in public fields, returned through getters (getTitle returns application,
 * getDescription returns backStack), and links the ad to its AdInfo slot. fillGroup and attach
 * hand the views to whichever layout or asset callback was set. Then, for a slot whose type is not
 * -1, they add an extra chosen by whether the slot is video and mark the slot shown. click
 * forwards to the click callback. release recycles the cover bitmap, drops the other references,
 * and clears and resets the slot.
 */
package app.ad.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.util.runtime.support.Logger2;
import app.ad.widget.data.AdInfo;

public class BaseAdData {

    public String application;
    public  String backStack;
    public String listeners;
    public String errorHandler ;
    public String logEnabled ;
    public String rootView;
    /**
     * getImages returns this list. release clears it and sets it to null, so getImages returns
     * null afterwards.
     */
    public List<String> history = new ArrayList<>();
    public AdInfo iconView;
    public View actionListeners;
    public Object attributes;
    public LayoutListener buildDeviceInfo;
    public UpdateCallback debugMode;
    public Bitmap coverBitmap,currentActivity;
    public ClickCallback closeView;
    public VideoListener descView;
    public AssetCallback currentScreen;

    public BaseAdData() {
    }

    public BaseAdData(Context context, AdInfo adInfo) {
        this.iconView = adInfo;
    }

    public View getVideoView() {
        return actionListeners;
    }

    public AdInfo getIconView() {
        return iconView;
    }

    public String getButtonText() {
        return listeners;
    }

    public String getTitle() {
        return application;
    }

    public List<String> getImages() {
        return history;
    }

    public String getLogEnabled() {
        return logEnabled;
    }

    public String getIconUrl() {
        return errorHandler;
    }

    public String getDescription() {
        return backStack;
    }

    public String getTag() {
        return rootView;
    }

    public Bitmap getLogo() {
        return currentActivity;
    }

    public void setBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public void setClickCallback(ClickCallback closeView) {
        this.closeView = closeView;
    }

    public Bitmap getBitmap() {
        return coverBitmap;
    }


    /**
     * The layout callback runs before the slot bookkeeping. A missing slot, or a slot of type -1,
     * gets neither an extra nor the shown mark.
     */
    public void fillGroup(ViewGroup viewGroup, List<View> views, FrameLayout.LayoutParams params) {
        if (buildDeviceInfo != null) {
            buildDeviceInfo.onReady(viewGroup, views, params);
        }

        if (iconView != null && iconView.getType() != -1) {
            if (iconView.isVideo()) {
                iconView.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 6));
            } else {
                iconView.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 184));
            }
            iconView.markShown();
        }

    }
    /**
     * Follows the same steps as fillGroup, but hands a view supplier, not a container, to the
     * asset callback.
     */
    public void attach(AdViewSupplier descView, List<View> views, FrameLayout.LayoutParams params) {
        if (currentScreen != null) {
            currentScreen.onAsset(descView, views, params);
        }

        if (iconView != null && iconView.getType() != -1) {
            if (iconView.isVideo()) {
                iconView.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 210));
            } else {
                iconView.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 23));
            }
            iconView.markShown();
        }

    }


    public void addToParent(ViewGroup viewGroup, List<View> views, ViewGroup.LayoutParams layoutParams) {
        // The cast means callers must pass FrameLayout.LayoutParams or null; any other params type
        // throws ClassCastException here.
        fillGroup(viewGroup, views, (FrameLayout.LayoutParams) layoutParams);
    }

    public void release() {
        if (iconView != null) {
            iconView.clear();
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 110),Base64DecryptUtils.decrypt(new byte[]{}, 245));
        // Only a bitmap that is not yet recycled is recycled, so a second release does not recycle
        // it again. The logo bitmap in currentActivity is only dropped, never recycled.
        if(coverBitmap!=null&&!coverBitmap.isRecycled()){
            coverBitmap.recycle();
        }
        coverBitmap=null;
        currentActivity=null;
        if (attributes != null) {
            attributes = null;
        }
        if(history!=null){
            history.clear();
            history=null;
        }
        if (debugMode != null) {
            debugMode = null;
        }
        if (buildDeviceInfo != null) {
            buildDeviceInfo = null;
        }
        if (closeView != null) {
            closeView = null;
        }
        if (descView != null) {
            descView = null;
        }
        // The slot's extras were already cleared at the top of release; clearing the shown mark
        // here lets the slot be marked shown again by a later fill.
        if (iconView != null) {
            iconView.reset();
        }
        if (actionListeners != null) {
            actionListeners = null;
        }
    }

    public interface UpdateCallback {

    }

    // The ad's click callback: a click on the ad is reported through its slot to the game.
    public interface ClickCallback {
        /**
         * If the template does not override this method, a click becomes a click event sent to the
         * game through the slot.
         */
        default void onAdClicked(AdInfo slot) {
            slot.reportClick();
        }
    }

    // The SDK's click on the shown ad, handed to the click callback that the template set.
    public void click() {
        // Without a click callback the click is ignored. The slot handed over is iconView as it is
        // at this moment, so after release it is still the same slot.
        if (closeView != null) {
            closeView.onAdClicked(iconView);
        }
    }

    public interface LayoutListener {
        void onReady(ViewGroup container, List<View> clickableViews, FrameLayout.LayoutParams clickAdjust);
    }


    public interface AssetCallback {
        void onAsset(AdViewSupplier descView, List<View> clickableViews, FrameLayout.LayoutParams clickAdjust);
    }

    public interface VideoListener {
        void onVideoLoad();

        // 广告开始播放时触发
        void onVideoAdStartPlay();

        // 广告暂停播放时触发
        void onVideoAdPaused();

        // 广告继续播放时触发
        void onVideoAdContinuePlay();

        // 广告播放完成时触发
        void onVideoAdComplete();

        void onError(int code, String errorString);
    }




}
