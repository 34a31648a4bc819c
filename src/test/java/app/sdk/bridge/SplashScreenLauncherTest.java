/*
 * Walks the launch flow. SplashScreenLauncher starts AgreementDialogActivity, which openAgreement
 * builds from that very intent. Agreeing starts GameActivity and finishes both screens, and the
 * choice is remembered, so a second launcher goes straight to the game. Refusing shows a second
 * dialog; refusing there calls System.exit(0), which a temporary SecurityManager turns into an
 * exception. The two links in the agreement text open WebViewActivity on bundled asset pages.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.app.agreement.AgreementDialogActivity;
import com.jh.wxdj.mi.R;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import app.sdk.ads.ads.core.AdStartup;

/** The launch flow through the agreement page's own buttons. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenLauncherTest {
    private static final String GAME_ACTIVITY = "com.game.GameActivity";

    @Test
    public void agreeOnFirstLaunchStartsTheGameAndSecondLaunchSkipsThePage() {
        // setup runs create, start and resume, and by then the launcher has already asked for the
        // agreement page.
        SplashScreenLauncher launcher = Robolectric.buildActivity(SplashScreenLauncher.class).setup().get();
        AgreementDialogActivity page = openAgreement(launcher);

        page.findViewById(R.id.bx7).performClick();
        // Advancing the clock by 200 ms lets steps that the click posts or delays run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertTrue(page.isFinishing());
        assertEquals(GAME_ACTIVITY, shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // A fresh launcher in the same test skips the page and starts the game, which shows that
        // the earlier agreement was kept.
        SplashScreenLauncher second = Robolectric.buildActivity(SplashScreenLauncher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GAME_ACTIVITY, shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void refuseAsksAgainThenExitsWithoutStartingTheGame() {
        AdStartup.onStartup(0); // no start-up phase reached in this process yet
        SplashScreenLauncher launcher = Robolectric.buildActivity(SplashScreenLauncher.class).setup().get();
        AgreementDialogActivity page = openAgreement(launcher);
        // The page's root view; its visibility shows whether the follow-up dialog has hidden the
        // page.
        View root = page.findViewById(R.id.z6a);

        // The unset flag asks again: the close icon of the second dialog goes back to the page.
        page.findViewById(R.id.zm6).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // While the follow-up dialog shows, the page is INVISIBLE rather than GONE, and its close
        // icon makes the page VISIBLE again.
        assertEquals(View.INVISIBLE, root.getVisibility());
        ask.findViewById(R.id.z5q).performClick();
        assertFalse(ask.isShowing());
        assertEquals(View.VISIBLE, root.getVisibility());

        // Refusing a second time brings up another dialog, whose negative button exits the app.
        page.findViewById(R.id.l_4).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, so installing this manager and running the click are
        // not blocked. Only checkExit throws, turning System.exit into a SecurityException that
        // carries the status.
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
            again.findViewById(R.id.btn_negative).performClick();
            fail("the app should exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests get the previous manager back even when an
            // assertion fails.
            System.setSecurityManager(previous);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The launcher finishing with no started activity shows that the game was never launched.
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theLinksOpenTheServiceAgreementAndThePrivacyPolicyInTheApp() {
        SplashScreenLauncher launcher = Robolectric.buildActivity(SplashScreenLauncher.class).setup().get();
        AgreementDialogActivity page = openAgreement(launcher);
        TextView text = page.findViewById(R.id.f_8);
        // The test relies on the first clickable span opening the service agreement and the second
        // opening the privacy policy.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);

        // Calling onClick on a span directly starts its activity without any touch event.
        links[0].onClick(text);
        Intent service = shadowOf(page).getNextStartedActivity();
        links[1].onClick(text);
        Intent privacy = shadowOf(page).getNextStartedActivity();

        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("file:///android_asset/agreement/service.html", service.getDataString());
        assertEquals("file:///android_asset/agreement/privacy.html", privacy.getDataString());
    }

    /**
     * Takes the intent that the launcher started, checks that it targets AgreementDialogActivity,
     * and builds the page from that intent so its extras arrive. getNextStartedActivity consumes
     * the intent, so this must be the first read of the launcher's started activities.
     */
    private static AgreementDialogActivity openAgreement(SplashScreenLauncher launcher) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AgreementDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AgreementDialogActivity.class, intent).setup().get();
    }
}
