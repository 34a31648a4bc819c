/*
 * Runnable posted by SplashScreenLauncher$3.onAlreadyShown that calls
 * SplashScreenLauncher.onLaunch with the launcher and activity held by that callback.
 */
package app.sdk.bridge;

public class SplashScreenLauncher$3$1_ implements Runnable {
    public final SplashScreenLauncher$3 this$1;
    
    public SplashScreenLauncher$3$1_(final SplashScreenLauncher$3 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        SplashScreenLauncher.onLaunch(this$1.this$0, this$1.val$activity);
    }
}
