// Stand-in for the GDT ad SDK's template ad record (outside code), filled by a run or test.
package com.qq.e.comm.plugin.template;

import com.qq.e.comm.plugin.model.AdInfo;

public class TemplateAdInfo extends AdInfo {
    public String targetId;
    public String extraValue;
    public int sceneType;
    public boolean ready;
    public AdInfo relatedAd;

    public String getTargetId() {
        return targetId;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public int getSceneType() {
        return sceneType;
    }

    public boolean isReady() {
        return ready;
    }

    public AdInfo getRelatedAd() {
        return relatedAd;
    }
}
