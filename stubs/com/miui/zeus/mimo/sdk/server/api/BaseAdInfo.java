// Stand-in for the mimo ad SDK's ad record: the values the app reads, set from the ad material
// that a run or test hands in.
package com.miui.zeus.mimo.sdk.server.api;

public class BaseAdInfo {
    public long id;
    public String templateType;
    public String firstAssetUrl;

    public long getId() {
        return id;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getFirstAssetUrl() {
        return firstAssetUrl;
    }
}
