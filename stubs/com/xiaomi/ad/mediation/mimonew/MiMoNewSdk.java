// Stand-in for the Xiaomi mediation SDK's entry (outside code): init starts the mimo SDK, its own
// ad source (whose start-up modules are in the tree), and succeeds on the main thread; ads come only from AdMaterial.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /**
     * The app id, app name and config are ignored, and onSuccess is always posted, so onFailed is
     * never called here, unlike the mediation SDK, which sets itself up for the given app id and
     * can fail.
     */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        MimoSdk.init(context);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
