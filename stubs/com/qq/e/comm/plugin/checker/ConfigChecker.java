// Stand-in for the GDT ad SDK's config checker (outside code). The primary type is a splash
// position, the secondary one a native position; a feature is enabled for a position when the
// SDK's settings give it 1 there.
package com.qq.e.comm.plugin.checker;

import android.content.Context;

import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdPosType;

public class ConfigChecker {
    public static boolean isPrimaryType(AdData adData) {
        return adData.adType == AdPosType.SPLASH;
    }

    public static boolean isSecondaryType(AdData adData) {
        return adData.adType == AdPosType.NATIVEUNIFIEDAD;
    }

    public static boolean isEnabled(String key, Context context, String posId) {
        return GdtContext.getInstance().getSettings().getPosInt(key, posId, 0) == 1;
    }
}
