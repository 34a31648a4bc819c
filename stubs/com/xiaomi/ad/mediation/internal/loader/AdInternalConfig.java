// Stand-in for the Xiaomi mediation SDK's per-DSP load settings (outside code): the ad unit a DSP's ad was loaded for.
package com.xiaomi.ad.mediation.internal.loader;

public class AdInternalConfig {
    public final String tagId;

    public AdInternalConfig(String tagId) {
        this.tagId = tagId;
    }
}
