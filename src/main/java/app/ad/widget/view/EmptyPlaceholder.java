package app.ad.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import app.ad.widget.data.AdInfo;

public class EmptyPlaceholder extends AdListener {
    public EmptyPlaceholder(Context context, AdInfo info) {
        super(context, info);
    }
    public void setApplication(String value) {
        application = value;
    }
    public void setBackStack(String backStack) {
        this.backStack = backStack;
    }
    public void setListeners(String listeners) {
        this.listeners = listeners;
    }

    public void setRootView(String str) {
        this.rootView = str;
    }

    public AdListener.RequestResult getDescView() {
        return descView;
    }

    public void setAttributes(Object attrs) {
        this.attributes = attrs;
    }
    @Override
    public String getListeners() {
        return listeners;
    }

    @Override
    public String getApplication() {
        return application;
    }

    @Override
    public View getActionListeners() {
        return actionListeners;
    }

    public Object getAttributes() {
        return attributes;
    }
    public void setActionListeners(View liveView) {
        this.actionListeners = liveView;

    }
    public AdInfo getIconInfo() {
        return iconView;
    }
    public void setCurrentScreen(AdListener.AssetCallback callback) {
        this.currentScreen = callback;
    }

    public void setCurrentActivity(Bitmap activityName) {
        this.currentActivity = activityName;
    }
    public void setBuildDeviceInfo(AdEvent2 info) {
        this.buildDeviceInfo = info;
    }
    public void addHistory(List<String> list) {
        this.history.addAll(list);
    }
    public void setErrorHandler(String errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public String getBackStack() {
        return backStack;
    }


}
