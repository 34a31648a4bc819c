// Stand-in for the mimo ad SDK's ad record: the values the app reads, filled by Gson from the ad
// server's answer (or set by a run or test that hands in ad material), plus the local paths of its
// cached image and video.
package com.miui.zeus.mimo.sdk.server.api;

import android.app.Activity;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Derives a few values from the raw fields: the asset image is the first entry of imageList, or
 * firstAssetUrl when that list is null or empty; dspWeight becomes a JSON array, or null when
 * blank or malformed; a skipMode of 0 counts as unset, so the caller's default applies; isVideoAd
 * only checks that videoUrl is non-empty. The skip check works in milliseconds: with
 * skipAfterSeconds 5 it is true once played reaches 5000, or earlier when pastSkipPoint holds and
 * the skip mode is 1.
 */
public class BaseAdInfo {
    public long id;
    public String templateType;
    public String firstAssetUrl;
    public String upId;
    public String packageName;
    public String actionUrl;
    public String deeplink;
    public String title;
    public String summary;
    public String brand;
    public String buttonName;
    public String adMark;
    public String iconUrl;
    public List<String> imageList;
    public String videoUrl;
    public String h5Template;
    public int targetType;
    public int adStyle;
    public int skipMode;
    public boolean rewardAutoSkip;
    public boolean useAppElements;
    public boolean useMsaDiskLruCache;
    public boolean popupActivate;
    public String appName;
    public String appVersion;
    public String appDeveloper;
    public String appPrivacy;
    public String appPermission;
    public String validationInfo;
    public String downloadStartActivityClassName;
    public String dspWeight;
    public String adPassBack;
    public List<String> clickMonitorUrls;
    public List<String> viewMonitorUrls;
    public List<String> playMonitorUrls;
    public List<String> stopMonitorUrls;
    public List<String> finishMonitorUrls;
    public Parameters parameters;
    public long refreshInterval;
    public int circulationMaxTime;
    public transient String imgLocalPath;
    public transient String iconLocalPath;
    public transient String videoLocalPath;
    public transient WeakReference<Activity> launchActivity;

    // The install-activation popup's settings of an ad.
    public static class Parameters {
        public String popStyle;
        public String popExposedTime;
        public String popExposedIntervalTime;
        public String installCacheTime;
        public String popScene;
    }

    public long getId() { return id; }
    public String getTemplateType() { return templateType; }
    public String getFirstAssetUrl() { return firstAssetUrl; }
    public String getUpId() { return upId; }
    public String getPackageName() { return packageName; }
    public String getActionUrl() { return actionUrl; }
    public String getDeeplink() { return deeplink; }
    public String getTitle() { return title; }
    public String getSummary() { return summary; }
    public String getBrand() { return brand; }
    public String getButtonName() { return buttonName; }
    public String getAdMark() { return adMark; }
    public String getIconUrl() { return iconUrl; }
    public List<String> getImageList() { return imageList; }
    public String getVideoUrl() { return videoUrl; }
    public String getH5Template() { return h5Template; }
    public int getTargetType() { return targetType; }
    public int getAdStyle() { return adStyle; }
    public boolean rewardAutoSkip() { return rewardAutoSkip; }
    public boolean isUseAppElements() { return useAppElements; }
    public boolean isUseMsaDiskLruCache() { return useMsaDiskLruCache; }
    public boolean isPopupActivate() { return popupActivate; }
    public boolean isVideoAd() { return !TextUtils.isEmpty(videoUrl); }
    public String getAppName() { return appName; }
    public String getAppVersion() { return appVersion; }
    public String getAppDeveloper() { return appDeveloper; }
    public String getAppPrivacy() { return appPrivacy; }
    public String getAppPermission() { return appPermission; }
    public String getValidationInfo() { return validationInfo; }
    public String getDownloadStartActivityClassName() { return downloadStartActivityClassName; }
    public String getAdPassBack() { return adPassBack; }
    public List<String> getClickMonitorUrls() { return clickMonitorUrls; }
    public List<String> getViewMonitorUrls() { return viewMonitorUrls; }
    public List<String> getPlayMonitorUrls() { return playMonitorUrls; }
    public List<String> getStopMonitorUrls() { return stopMonitorUrls; }
    public List<String> getFinishMonitorUrls() { return finishMonitorUrls; }
    public Parameters getParameters() { return parameters; }
    public String getImgLocalPath() { return imgLocalPath; }
    public String getIconLocalPath() { return iconLocalPath; }
    public String getVideoLocalPath() { return videoLocalPath; }
    public long getRefreshInterval() { return refreshInterval; }
    public int getCirculationMaxTime() { return circulationMaxTime; }

    // The first image of the ad, the one its cover cache keeps.
    public String getAssetImageUrl() {
        return imageList != null && !imageList.isEmpty() ? imageList.get(0) : firstAssetUrl;
    }

    public JSONArray getDspWeight() {
        try {
            return TextUtils.isEmpty(dspWeight) ? null : new JSONArray(dspWeight);
        } catch (JSONException e) {
            return null;
        }
    }

    public void setImgLocalPath(String path) { imgLocalPath = path; }
    public void setIconLocalPath(String path) { iconLocalPath = path; }
    public void setVideoLocalPath(String path) { videoLocalPath = path; }
    public void setRefreshInterval(long value) { refreshInterval = value; }
    public void setCirculationMaxTime(int value) { circulationMaxTime = value; }
    public void setLaunchActivity(Activity activity) { launchActivity = new WeakReference<>(activity); }

    // The ad's skip mode, or the given default when the ad has none.
    public static int getSkipMode(BaseAdInfo info, int defaultMode) {
        return info != null && info.skipMode != 0 ? info.skipMode : defaultMode;
    }

    // Whether the skip button shows: once the video has played the given seconds (the caller's
    // first value is the position played, the second the video's length), or when past that point
    // and the ad allows it.
    public boolean isShowSkipButton(long played, long duration, int skipAfterSeconds, boolean pastSkipPoint) {
        return played >= skipAfterSeconds * 1000L || (pastSkipPoint && getSkipMode(this, 0) == 1);
    }
}
