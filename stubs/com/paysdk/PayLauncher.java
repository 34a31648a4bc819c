// Stand-in for the pay SDK's launcher (outside billing code, not rebuilt): it hands the order to
// the channel SDK (its stand-in answers unpaid).
package com.paysdk;

import game.sdk.core.api.AdInfo;

public final class PayLauncher {
    public static void startPay(String appId, String placementId, int channel, String currency, String extra) {
        AdInfo.getSdk().pay(placementId, appId, 0, currency, extra, "", channel, 0, "");
    }
}
