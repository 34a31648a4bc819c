// Stand-in for the GDT ad SDK's splash check (outside code): a request for a splash position.
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.model.AdRequestParams;

public class SplashUtil {
    public static boolean isSplash(AdRequestParams params) {
        return params.getAdType() == AdPosType.SPLASH.getValue();
    }
}
