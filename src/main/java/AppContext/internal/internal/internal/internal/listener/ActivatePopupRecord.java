/*
 * A snapshot of one ad for the activate popup. create() copies the ad's id, package, brand, icon,
 * deep link, validation info, up id, download start activity and popup parameters into fields
 * whose names do not describe them, so the mapping in create() shows which field holds what.
 * Timing parameters stay raw strings until read; the parse methods multiply them by
 * FileCacheManager.SECOND_MS and fall back to fixed defaults when a value is empty, unparseable or
 * not positive. The getters at the end expose the same fields under the popup manager's names.
 */
package AppContext.internal.internal.internal.internal.listener;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.data.core.internal.common.util.DebugLog;
import app.util.FileCacheManager;

public class ActivatePopupRecord {
    /**
     * Popup style from parameters.popStyle; getPopupType() returns it.
     */
    public String actionHandler;
    /**
     * Raw popExposedIntervalTime, read through parseCoverBitmap() and getCooldown().
     */
    public String coverBitmap;
    /**
     * Ad id; getAdKey() returns it as a long and getAdId() as its decimal string.
     */
    public long backStack;
    public String application;
    /**
     * The long passed to create(), returned unchanged by getCloseView() and getCreateTime().
     */
    public long closeView;
    /**
     * The ad's up id; both getPosId() and getTrackingId() return it.
     */
    public String buildDeviceInfo;
    public String iconView;
    /**
     * Ad brand; getListeners() and getTitle() return it.
     */
    public String listeners;
    public String descView;
    /**
     * Raw popExposedTime, read through parseCurrentActivity() and getDelay().
     */
    public String currentActivity;
    public String debugMode;
    /**
     * Raw installCacheTime, read through parseErrorHandler() and getValidDuration().
     */
    public String errorHandler;
    /**
     * Raw popScene, read through parseCurrentScreen() and getFlags().
     */
    public String currentScreen;
    public String attributes;

    /**
     * Returns null when the info or its Parameters is missing, so callers never get a partly
     * filled record.
     */
    public static ActivatePopupRecord create(BaseAdInfo adInfo,long filePrimitiveAvailable){
        if(adInfo==null){
            return null;
        }
        BaseAdInfo.Parameters parameters=adInfo.getParameters();
        if(parameters==null){
            return null;
        }
        ActivatePopupRecord addPages=new ActivatePopupRecord();
        addPages.setBackStack(adInfo.getId());
        addPages.setApplication(adInfo.getPackageName());
        addPages.setCloseView(filePrimitiveAvailable);
        addPages.setListeners(adInfo.getBrand());
        addPages.setDebugMode(adInfo.getIconUrl());
        addPages.setAttributes(adInfo.getDeeplink());
        addPages.setDescView(adInfo.getValidationInfo());
        addPages.setBuildDeviceInfo(adInfo.getUpId());
        addPages.setIconView(adInfo.getDownloadStartActivityClassName());
        addPages.setActionHandler(parameters.popStyle);
        addPages.setCurrentActivity(parameters.popExposedTime);
        addPages.setCoverBitmap(parameters.popExposedIntervalTime);
        addPages.setErrorHandler(parameters.installCacheTime);
        addPages.setCurrentScreen(parameters.popScene);
        return addPages;
    }
    public String getDebugMode() {
        return debugMode;
    }
    public String getIconView() {
        return iconView;
    }
    public String getActionHandler() {
        return actionHandler;
    }
    public String getApplication() {
        return application;
    }
    public long getCloseView() {
        return closeView;
    }
    public String getDescView() {
        return descView;
    }
    public long getBackStack() {
        return backStack;
    }
    public String getAttributes() {
        return attributes;
    }
    public String getListeners() {
        return listeners;
    }
    public void setActionHandler(String actionHandler) {
        this.actionHandler = actionHandler;
    }
    public void setDebugMode(String debugMode) {
        this.debugMode = debugMode;
    }
    public void setBuildDeviceInfo(String buildDeviceInfo) {
        this.buildDeviceInfo = buildDeviceInfo;
    }
    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }
    public void setApplication(String application) {
        this.application = application;
    }
    public void setCoverBitmap(String coverBitmap) {
        this.coverBitmap = coverBitmap;
    }
    public void setCurrentActivity(String currentActivity) {
        this.currentActivity = currentActivity;
    }
    public void setCurrentScreen(String currentScreen) {
        this.currentScreen = currentScreen;
    }

    public void setCloseView(long closeView) {
        this.closeView = closeView;
    }

    public void setIconView(String iconView) {
        this.iconView = iconView;
    }

    public void setErrorHandler(String errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setListeners(String listeners) {
        this.listeners = listeners;
    }

    public void setDescView(String descView) {
        this.descView = descView;
    }

    public void setBackStack(long backStack) {
        this.backStack = backStack;
    }

    public String getBuildDeviceInfo() {
        return buildDeviceInfo;
    }

    /**
     * An empty value returns 0 without logging. A non-numeric value is logged and keeps the
     * sentinel -1, which the range check then turns into 0.
     */
    public int parseCurrentScreen(){
        if(TextUtils.isEmpty(currentScreen)){
            return 0;
        }
        int currentScreen=-1;
        try {
            currentScreen=Integer.parseInt(this.currentScreen);
        }catch (Exception e){
            DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 38),e.getMessage());
        }
        // only 0 and 1 are accepted, anything else falls back to 0
        if(currentScreen>=0&&currentScreen<=1){
            return currentScreen;
        }
        return 0;
    }

    /**
     * Example: "30" gives 30 * SECOND_MS, while "0", "-5" or "abc" fail the positive check and
     * give 15 * SECOND_MS.
     */
    public long parseCoverBitmap(){
        if(!TextUtils.isEmpty(coverBitmap)){
            long coverBitmap=-1;
            try {
                coverBitmap=Long.parseLong(this.coverBitmap)* FileCacheManager.SECOND_MS;
            }catch (Exception e){
                DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 156),e.getMessage());
            }
            if(coverBitmap>0){
                return coverBitmap;
            }
        }
        return 15* FileCacheManager.SECOND_MS;
    }
    /**
     * Same pattern, defaulting to FileCacheManager.DAY_MS when installCacheTime is empty,
     * unparseable or not above zero.
     */
    public long parseErrorHandler(){
        if(!TextUtils.isEmpty(errorHandler)){
            long errorHandler=-1;
            try {
                errorHandler=Long.parseLong(this.errorHandler)* FileCacheManager.SECOND_MS;
            }catch (Exception e){
                DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 58),e.getMessage());
            }
            if(errorHandler>0){
                return errorHandler;
            }
        }
        return FileCacheManager.DAY_MS;
    }
    /**
     * Same pattern for popExposedTime, defaulting to 5 * SECOND_MS.
     */
    public long parseCurrentActivity(){
        if(!TextUtils.isEmpty(currentActivity)){
            long currentActivity=-1;
            try {
                currentActivity=Long.parseLong(this.currentActivity)*FileCacheManager.SECOND_MS;
            }catch (Exception e){
                DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 13),e.getMessage());
            }
            if(currentActivity>0){
                return currentActivity;
            }
        }
        return 5*FileCacheManager.SECOND_MS;
    }

    // The activate popup manager's names for the record's values.
    public long getAdKey() { return backStack; }
    public String getAdId() { return String.valueOf(backStack); }
    public String getPosId() { return buildDeviceInfo; }
    public String getTrackingId() { return buildDeviceInfo; }
    public String getProperties() { return descView; }
    public String getActivityName() { return iconView; }
    public String getPopupType() { return actionHandler; }
    public String getTitle() { return listeners; }
    public long getCreateTime() { return closeView; }
    /**
     * These getters parse again on every call, so a bad stored string is logged each time it is
     * read.
     */
    public long getDelay() { return parseCurrentActivity(); }
    public long getCooldown() { return parseCoverBitmap(); }
    public long getValidDuration() { return parseErrorHandler(); }
    public int getFlags() { return parseCurrentScreen(); }
}
