/*
 * Agreement callback that decides whether the splash flow goes on for the captured launcher and
 * activity. If the agreement was already shown, it shows the splash ad and then schedules
 * onLaunch. On close, it schedules onLaunch only when AdState reports 1 or 4. Otherwise it
 * finishes the activity and exits the process.
 */
package app.sdk.bridge;

import android.app.Activity;

import app.channel.core.AgreementCallback;
import app.sdk.ads.ads.channel.AdState;
import app.sdk.ads.core.util.UiHandler;

public class SplashScreenLauncher$3 implements AgreementCallback {
    public final SplashScreenLauncher this$0;
    public final Activity val$activity;
    
    public SplashScreenLauncher$3(final SplashScreenLauncher this$0, final Activity val$activity) {
        this.this$0 = this$0;
        this.val$activity = val$activity;
    }
    
    @Override
    public void onAlreadyShown() {
        this.this$0.showSplashAd();
        // Posted with a 100L delay after showSplashAd returns, so onLaunch runs later rather than
        // inside this callback.
        UiHandler.postDelayed(new SplashScreenLauncher$3$1_(this), 100L);
    }
    
    @Override
    public void onClose() {
        if (AdState.getInstance().getState() == 1 || AdState.getInstance().getState() == 4) {
            UiHandler.postDelayed(new SplashScreenLauncher$3$1(this), 100L);
        }
        else {
            this.val$activity.finish();
            // Ends the whole process right after finish, so nothing queued afterwards gets to run.
            System.exit(0);
        }
    }
}
