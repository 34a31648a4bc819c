// Stand-in for the pay SDK's launcher (outside billing code, not rebuilt): it takes the order
// and answers unpaid, through the channel SDK's failure notice that the app listens to.
package com.paysdk;

import com.cyvelia.SdkBridge;

import app.core.util.runtime.support.AdLogger;

public final class PayLauncher {
    public static void startPay(String appId, String placementId, int channel, String currency, String extra) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                SdkBridge.notifyFailure();
            }
        });
    }
}
