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

public class AdListener {

    public String application;
    public  String backStack;
    public String listeners;
    public String errorHandler ;
    public String logEnabled ;
    public String rootView;
    public List<String> history = new ArrayList<>();
    public AdInfo iconView;
    public View actionListeners;
    public Object attributes;
    public AdEvent2 buildDeviceInfo;
    public UpdateCallback debugMode;
    public Bitmap coverBitmap,currentActivity;
    public CloseCallback closeView;
    public RequestResult descView;
    public AssetCallback currentScreen;

    public AdListener() {
    }

    public AdListener(Context context, AdInfo adInfo) {
        this.iconView = adInfo;
    }

    public View getActionListeners() {
        return actionListeners;
    }

    public AdInfo getIconView() {
        return iconView;
    }

    public String getListeners() {
        return listeners;
    }

    public String getApplication() {
        return application;
    }

    public List<String> getHistory() {
        return history;
    }

    public String getLogEnabled() {
        return logEnabled;
    }

    public String getErrorHandler() {
        return errorHandler;
    }

    public String getBackStack() {
        return backStack;
    }

    public String getRootView() {
        return rootView;
    }

    public Bitmap getCurrentActivity() {
        return currentActivity;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public void setCloseView(CloseCallback closeView) {
        this.closeView = closeView;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }


    public void fillGroup(ViewGroup viewGroup, List<View> views, FrameLayout.LayoutParams params) {
        if (buildDeviceInfo != null) {
            buildDeviceInfo.onReady(viewGroup, views, params);
        }

        if (iconView != null && iconView.getAdType() != -1) {
            if (iconView.isVideo()) {
                iconView.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 6));
            } else {
                iconView.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 184));
            }
            iconView.markShown();
        }

    }
    public void fillAsset(RequestResult descView, List<View> views, FrameLayout.LayoutParams params) {
        if (currentScreen != null) {
            currentScreen.onAsset(descView, views, params);
        }

        if (iconView != null && iconView.getAdType() != -1) {
            if (iconView.isVideo()) {
                iconView.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 210));
            } else {
                iconView.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 23));
            }
            iconView.markShown();
        }

    }


    public void fillGroupWithLayoutParams(ViewGroup viewGroup, List<View> views, ViewGroup.LayoutParams layoutParams) {
        fillGroup(viewGroup, views, (FrameLayout.LayoutParams) layoutParams);
    }

    public void release() {
        iconView.clear();
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 110),Base64DecryptUtils.decrypt(new byte[]{}, 245));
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
        if (iconView != null) {
            iconView.reset();
        }
        if (actionListeners != null) {
            actionListeners = null;
        }
    }

    public interface UpdateCallback {

    }

    public interface CloseCallback {

    }

    public interface AdEvent2 {
        void onReady(ViewGroup container, List<View> clickableViews, FrameLayout.LayoutParams clickAdjust);
    }


    public interface AssetCallback {
        void onAsset(RequestResult descView, List<View> clickableViews, FrameLayout.LayoutParams clickAdjust);
    }

    public interface RequestResult {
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
