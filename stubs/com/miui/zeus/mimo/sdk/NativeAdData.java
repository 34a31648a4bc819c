// Stand-in for the mimo ad SDK's native ad data: what a loaded native ad shows.
package com.miui.zeus.mimo.sdk;

import java.util.List;

public interface NativeAdData {
    int getAdType();
    int getAdStyle();
    String getTitle();
    String getIconUrl();
    String getDesc();
    String getButtonText();
    String getAdMark();
    List<String> getImageList();
    String getVideoUrl();
    String getAppPrivacy();
    String getAppPermission();
    String getAppName();
    String getAppVersion();
    String getAppDeveloper();
}
