// Stand-in for the GDT ad SDK's ad record (outside code), filled by a run or test or made from
// an ad request's data.
package com.qq.e.comm.plugin.model;

import com.qq.e.comm.plugin.data.AdConfig;

public class AdInfo {
    public String id;
    public String placementId;
    public String posId;
    public String appId;
    public String styleTag;
    public String packageName;
    public String bidResultUrl;
    public String bidSuccessUrl;
    public AdConfig adConfig;
    public AdPosType adType;
    public AdExtInfo extInfo;
    public int type;
    public int interactionType;
    public int creativeType;
    public int validDuration;
    public long effectTime;
    public boolean timeCorrection;
    public boolean blocked;

    public static AdInfo from(AdData adData) {
        AdInfo adInfo = new AdInfo();
        adInfo.posId = adData.posId;
        adInfo.appId = adData.appId;
        adInfo.adType = adData.adType;
        adInfo.adConfig = adData.adConfig;
        return adInfo;
    }

    public String getId() {
        return id;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPosId() {
        return posId;
    }

    public String getAppId() {
        return appId;
    }

    public String getStyleTag() {
        return styleTag;
    }

    public String getBidResultUrl() {
        return bidResultUrl;
    }

    public String getBidSuccessUrl() {
        return bidSuccessUrl;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdPosType getAdPosType() {
        return adType;
    }

    public AdPosType getAdType() {
        return adType;
    }

    public AdExtInfo getExtInfo() {
        return extInfo;
    }

    public int getType() {
        return type;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public int getValidDuration() {
        return validDuration;
    }

    public long getEffectTime() {
        return effectTime;
    }

    public boolean needsTimeCorrection() {
        return timeCorrection;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isAppAd() {
        return packageName != null;
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public class AppInfo {
        public String getPackageName() {
            return packageName;
        }
    }
}
