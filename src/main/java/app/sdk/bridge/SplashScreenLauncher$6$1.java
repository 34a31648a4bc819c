/*
 * Runnable that calls SplashScreenLauncher.onFinish with the launcher and activity held by the
 * SplashScreenLauncher$6 that created it.
 */
package app.sdk.bridge;

public class SplashScreenLauncher$6$1 implements Runnable {
    public final SplashScreenLauncher$6 this$1;
    
    public SplashScreenLauncher$6$1(final SplashScreenLauncher$6 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        SplashScreenLauncher.onFinish(this$1.this$0, this$1.val$activity);
    }
}
