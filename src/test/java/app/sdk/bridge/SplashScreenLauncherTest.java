package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.agreement.AgreementDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.time.Duration;

import app.channel.core.ChannelHelper;
import app.sdk.ads.ads.core.AdStartup;

/**
 * The launch flow. The agreement page itself cannot be created here (its colours are hidden
 * strings that the decrypt stand-in leaves as tokens), so its answers are given as its buttons
 * give them: Agree marks the agreement shown and calls onAlreadyShown, Refuse clears it and calls onClose.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenLauncherTest {
    private static final String GAME_ACTIVITY = "com.game.GameActivity";

    @Test
    public void firstLaunchAgreesThroughSplashToGameAndSecondLaunchSkipsAgreement() {
        SplashScreenLauncher launcher = launchToAgreement();
        ChannelHelper agreement = ChannelHelper.getInstance(launcher);
        agreement.markShown();
        agreement.application.onAlreadyShown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(GAME_ACTIVITY, shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        SplashScreenLauncher second = Robolectric.buildActivity(SplashScreenLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GAME_ACTIVITY, shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refusingExitsWithoutStartingTheGame() {
        AdStartup.onStartup(0); // no start-up phase reached in this process yet
        SplashScreenLauncher launcher = launchToAgreement();
        ChannelHelper agreement = ChannelHelper.getInstance(launcher);
        agreement.clearShownFlag();

        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            agreement.application.onClose();
            fail("the app should exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    private static SplashScreenLauncher launchToAgreement() {
        SplashScreenLauncher launcher = Robolectric.buildActivity(SplashScreenLauncher.class).setup().get();
        Intent page = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AgreementDialogActivity.class.getName(), page.getComponent().getClassName());
        return launcher;
    }
}
