/*
 * Runs the agreement check, then the splash ad, then opens the game. onLaunch and onFinish share
 * the launched and splashShowing flags. The game activity starts only once a launch has been asked
 * for and no splash is showing, whichever of the two calls comes last.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.ads.mediation.mediation.sdk.AdInfo;
import app.channel.core.AgreementChecker;
import app.core.sdk.internal.main.GameSdkBridge;
import app.sdk.ads.ads.bridge.SplashManager;

/**
 * The launcher: runs the agreement check, then the splash ad, then starts the game's activity
 * (by class name, with the extras and data the app was started with).
 */
public class SplashScreenLauncher extends Activity {
    private static final String GAME_ACTIVITY = "com.game.GameActivity";
    /**
     * Set by onLaunch even when it returns early, so the later onFinish knows a launch is waiting.
     */
    private boolean launched;
    private boolean splashShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AgreementChecker.getInstance(this).check(this, new SplashScreenLauncher$3(this, this));
    }

    /** Once the user agreed: the SDK hub starts, then the splash ad shows. */
    public void showSplashAd() {
        AdInfo.init(getApplicationContext(), new GameSdkBridge.Builder().build());
        // Set before showSplash so that an onLaunch arriving during the splash only records the
        // request and returns.
        splashShowing = true;
        SplashManager.getInstance().showSplash(this, new SplashScreenLauncher$6(this, this));
    }

    /** Starts the game and closes the launcher, once the splash ad has ended. */
    public static void onLaunch(SplashScreenLauncher launcher, Activity activity) {
        launcher.launched = true;
        // Example: onLaunch during the splash sets launched and returns here; the later onFinish
        // clears splashShowing and calls onLaunch again, which then gets past this check.
        if (launcher.splashShowing) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, GAME_ACTIVITY);
        Intent start = activity.getIntent();
        // The data and extras the launcher was started with are copied, so the game activity
        // receives them.
        if (start != null) {
            intent.setData(start.getData());
            if (start.getExtras() != null) {
                intent.putExtras(start.getExtras());
            }
        }
        activity.startActivity(intent);
        // Finishing removes the launcher, so back from the game does not return to it.
        activity.finish();
    }

    /** The splash ad ended: the game starts now if the launch was waiting for it. */
    public static void onFinish(SplashScreenLauncher launcher, Activity activity) {
        launcher.splashShowing = false;
        if (launcher.launched) {
            onLaunch(launcher, activity);
        }
    }
}
