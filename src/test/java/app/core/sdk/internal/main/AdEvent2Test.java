/*
 * Checks the app's start-up path: AdEvent2 is the Application Robolectric creates, its start runs
 * the hub and sets the global context, and activities started later reach the hub's
 * FileCacheManager unless their class is left out. A second test makes the app look like a
 * secondary process and checks that attaching the hub logs no module attachment. Both tests reset
 * static flags on AdInfo, so they rely on those flags and on the order in which startHub calls
 * AdInfo.
 */
package app.core.sdk.internal.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import app.ads.mediation.mediation.sdk.AdInfo;
import app.ads.mediation.mediation.sdk.HubStage;
import app.ads.mediation.mediation.sdk.FileCacheManager;
import app.launch.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class AdEvent2Test {
    /**
     * A plain activity that stands for the game screen, the kind the hub is expected to track.
     */
    public static class GameScreen extends Activity {
    }

    /**
     * An activity class that the hub is expected to ignore; starting it must not replace the
     * tracked game activity.
     */
    public static class WebActivity extends Activity {
    }

    /**
     * Robolectric makes a new Application for each test in the same class loader, while the hub
     * is created once a process: create it again on this test's Application, as its onCreate
     * does, so that its activities reach the hub; then init the hub as the launch does.
     */
    public static Application startHub() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing created lets onCreateApp run again for this test's Application instead of being
        // skipped.
        AdInfo.created = false;
        AdInfo.onCreateApp(app);
        AdInfo.init(app, new GameSdkBridge.Builder().build());
        return app;
    }

    @Test
    public void appStartsTheHubAndItsModulesThenActivitiesReachThemUnlessExcluded() {
        // The manifest's Application class was created and started before the test body, so the
        // hub stage and global context are already set.
        assertTrue(RuntimeEnvironment.getApplication() instanceof AdEvent2);
        assertEquals(1, HubStage.stage);
        assertTrue(AppGlobals.context instanceof AdEvent2);

        startHub();
        GameScreen game = Robolectric.buildActivity(GameScreen.class).setup().get();
        // Starting GameScreen makes it the activity held by the FileCacheManager singleton.
        assertSame(game, FileCacheManager.getInstance().activity);

        // After WebActivity starts, the singleton still holds the game activity.
        Robolectric.buildActivity(WebActivity.class).setup();
        assertSame(game, FileCacheManager.getInstance().activity);
    }

    @Test
    public void aSecondProcessOfTheAppRunsNoModules() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The only running process reported has this pid under the package name with :remote
        // appended, so the app sees itself as a secondary process.
        shadowOf(manager).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", Process.myPid(), null)));
        // moduleAttached is the log text that must not appear.
        String moduleAttached = Base64DecryptUtils.decrypt(new byte[]{}, 120);
        ShadowLog.clear();
        // Clearing attached lets attachBaseContext run its body instead of returning early.
        AdInfo.attached = false;
        try {
            AdInfo.attachBaseContext(app, app.getBaseContext());
        } finally {
            // the hub is attached once a process: leave it as the app's start left it
            AdInfo.attached = true;
        }

        // No log line from the attach may contain that text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg != null && item.msg.contains(moduleAttached));
        }
    }
}
