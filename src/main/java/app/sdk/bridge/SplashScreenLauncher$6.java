/*
 * Show callback that hands a SplashScreenLauncher$6$1 to AdLogger.post, so onFinish later runs for
 * the captured launcher and activity.
 */
package app.sdk.bridge;

import android.app.Activity;

import app.sdk.ads.ads.channel.ShowCallback;
import app.core.util.runtime.support.AdLogger;

public class SplashScreenLauncher$6 implements ShowCallback {
    public final SplashScreenLauncher this$0;
    public final Activity val$activity;
    
    public SplashScreenLauncher$6(final SplashScreenLauncher this$0, final Activity val$activity) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
    }
    
    @Override
    public void onResult(final int n) {
        // The result code n is ignored, so every value takes this same path.
        AdLogger.post(new SplashScreenLauncher$6$1(this));
    }
}
