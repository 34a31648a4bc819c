/*
 * Drives GameActivity's page-opening calls under Robolectric: the version check and its update
 * dialog, the in-game web page and its script bridge, the exit screen and tip banner, and store,
 * deep-link and customer-service links. Each test gets an activity freshly built by startGame and
 * reads what the game heard from the last entry of UnityPlayer.sentMessages. The update test
 * points SdkBridge.UPDATE_URL at a MockWebServer; the check answers from another thread, so
 * waitUntil sleeps and flushes the main looper until the expected message arrives. Robolectric
 * does not launch started activities, so each test builds them from the recorded intent in order
 * to click through them.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.rendatix.TipActivity;
import com.selnobex.WebActivity;
import com.telroria.ExitActivity;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import SdkRoot.core.sdk.module.manager.SdkManager;
import app.launch.AppGlobals;
import app.sdk.bridge.SdkBridge;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityPagesTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server; answers are
     * served in the order they were enqueued, so each enqueue must come before the request that
     * consumes it.
     */
    private final MockWebServer server = new MockWebServer();
    private GameActivity game;

    @Before
    public void startGame() {
        UnityPlayer.sentMessages.clear();
        // the hub attaches once per run, so the app context it kept is the first test's
        AppGlobals.context = RuntimeEnvironment.getApplication();
        // Built after AppGlobals.context is set, so the activity's setup sees this test's
        // application.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void endGame() throws Exception {
        // Undoes the three pieces of state that outlive the test: the EventBus registration, the
        // update address property and the server.
        EventBus.getDefault().unregister(game);
        System.clearProperty(SdkBridge.UPDATE_URL);
        server.shutdown();
    }

    private static String lastMessage() {
        return UnityPlayer.sentMessages.get(UnityPlayer.sentMessages.size() - 1);
    }

    /**
     * Polls every 20 ms for up to 10 seconds and runs the main looper between checks, so work
     * handed over from background threads is delivered; it fails with "timed out" once the
     * deadline passes with the condition still false.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The update info as the server answers it, under the keys that the info model reads. */
    private String updateInfo(int mode, String url) throws Exception {
        // The mode is written as a string, for example "2" for the optional update below and "1"
        // for the forced one; the last three fields are each "0".
        return new JSONObject()
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 144), String.valueOf(mode))
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 57), "Bug fixes")
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 176), url)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 204), "0")
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 39), "0")
                .put(HexDecryptUtils.decrypt(new byte[]{}, 118), "0").toString();
    }

    /**
     * Enqueues the answer, calls getVerForNet and waits for one more message; the game must hear
     * the raw answer as the last argument, and getUpdateInfo must return that same answer.
     */
    private Dialog checkForUpdate(String answer) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        server.enqueue(new MockResponse().setBody(answer));
        int sent = UnityPlayer.sentMessages.size();
        game.getVerForNet();
        waitUntil(() -> UnityPlayer.sentMessages.size() > sent);
        assertTrue(lastMessage().endsWith(", " + answer + ")"));
        assertEquals(answer, game.getUpdateInfo());
        Dialog latest = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning the previous dialog, so an unchanged reference means no
        // new one was shown, and the caller gets null, as after hideUpdateWin.
        return latest == before ? null : latest;
    }

    @Test
    public void updateDialogOffersLaterAndDownloadIsForcedOrHidden() throws Exception {
        server.start();
        // The update address must point at this server before any check runs.
        System.setProperty(SdkBridge.UPDATE_URL, server.url("/version").toString());
        // the download queue names the file after what follows these markers
        String marker = Base64DecryptUtils.decrypt(new byte[]{}, 51) + Base64DecryptUtils.decrypt(new byte[]{}, 189);
        // Every answer below offers this same link, and it is what the game hears back when an
        // update is declined.
        String apk = server.url("/" + marker + "game.apk").toString();

        // optional update (mode 2): "later" closes the dialog, the game hears the link it declined
        Dialog optional = checkForUpdate(updateInfo(2, apk));
        assertTrue(optional.isShowing());
        assertEquals("Bug fixes", ((TextView) optional.findViewById(R.id.tv_desc)).getText().toString());
        // The right-hand button is the one that puts the update off.
        optional.findViewById(R.id.tv_right_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(optional.isShowing());
        assertTrue(SdkManager.getInstance().updateHandled);
        assertTrue(lastMessage().endsWith(", " + apk + ")"));

        // its update button closes it and fetches the package through the download queue
        Dialog again = checkForUpdate(updateInfo(2, apk));
        // Enqueued after the check's answer has been consumed, so this body is what the download
        // request receives.
        server.enqueue(new MockResponse().setBody("apk"));
        again.findViewById(R.id.tv_left_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        // the queue fetches the package, shown in a progress dialog of its own
        waitUntil(() -> server.getRequestCount() == 3);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AlertDialog);
        // The progress dialog closes by itself once the body has been fetched.
        waitUntil(() -> !progress.isShowing());

        // forced update (mode 1): Back does not close it
        Dialog forced = checkForUpdate(updateInfo(1, apk));
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // its button downloads once; tapped again after the installer was left, it reopens the installer
        TextView update = forced.findViewById(R.id.tv_left_btn);
        server.enqueue(new MockResponse().setBody("apk"));
        update.performClick();
        // The button is disabled while the download runs, so waiting for it to be enabled again
        // waits for the download to finish.
        waitUntil(update::isEnabled);
        // Clears earlier starts so that the check below only sees what the second tap started.
        shadowOf(game).clearNextStartedActivities();
        update.performClick();
        // No body is queued for the second tap; the button stays enabled while an activity is
        // started.
        assertTrue(update.isEnabled());
        assertNotNull(shadowOf(game).getNextStartedActivity());
        forced.dismiss();

        // once the game hides the update window, the answer still reaches it but no dialog shows
        game.hideUpdateWin();
        assertNull(checkForUpdate(updateInfo(2, apk)));
    }

    @Test
    public void webPageOpensOnTheAddressAndItsRewardReachesTheGame() throws Exception {
        // An asset address that the page treats as its own site in the bridge check below.
        String page = "file:///android_asset/page.html";
        game.openUrl(page);
        // openUrl starts WebActivity for a result, and the recorded intent is built into a
        // WebActivity.
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        WebView webView = web.findViewById(R.id.iwm);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // The page's WebView must refuse mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());

        // the page's script calls the bridge; a reward message that the game's handler knows goes to the game
        Object bridge = shadowOf(webView).getJavascriptInterface(Base64DecryptUtils.decrypt(new byte[]{}, 11));
        // Two decrypted pieces followed by "100"; that amount is what the game hears at the end.
        String reward = HexDecryptUtils.decrypt(new byte[]{}, 157) + Base64DecryptUtils.decrypt(new byte[]{}, 130) + "100";
        // a page of another site that a link led to reaches the bridge, but its reward is not reported
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://other.example/page", null);
        bridge.getClass().getMethod("giveReward", String.class).invoke(bridge, reward);
        // A reward from the other site leaves the result code at 0 (RESULT_CANCELED, the default).
        assertEquals(0, shadowOf(web).getResultCode());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
        bridge.getClass().getMethod("giveReward", String.class).invoke(bridge, reward);
        // Back on the page's own address, the same reward sets result code 2.
        assertEquals(2, shadowOf(web).getResultCode());
        // Hands that result back to the game, as returning from the page would, so the game can
        // pass the 100 on to Unity.
        shadowOf(game).receiveResult(started, 2, shadowOf(web).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastMessage().endsWith(", 100)"));

        // an image of the page that fails to load leaves the page shown
        WebResourceRequest image = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);
        assertEquals(View.GONE, web.errorLayout.getVisibility());
        // a download asked for again after its first dialog was cancelled with Back asks again
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/a.apk", "", "", "", 1);
        // cancel() takes the dialog's cancel path, the one that Back takes.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/a.apk", "", "", "", 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Method jumpTo = bridge.getClass().getMethod("jumpTo", String.class);
        jumpTo.invoke(bridge, "shop");
        // jumpTo sets result code 3, and goback then finishes the page.
        assertEquals(3, shadowOf(web).getResultCode());
        bridge.getClass().getMethod("goback").invoke(bridge);
        assertTrue(web.isFinishing());

        // an empty address: the page says so and closes
        game.openUrl("");
        Intent empty = shadowOf(game).getNextStartedActivityForResult().intent;
        WebActivity refused = Robolectric.buildActivity(WebActivity.class, empty).setup().get();
        // With an empty address the page finishes during setup and leaves a toast.
        assertTrue(refused.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void exitDialogAndTipBannerCloseAsWritten() {
        game.openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        // The exit screen is started from the application context, so its intent is read from the
        // application's shadow and not the activity's.
        Intent exit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        ExitActivity dialog = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        dialog.onBackPressed();
        // Back is ignored; only a click on s8r closes the screen, and the game keeps running.
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.s8r).performClick();
        assertTrue(dialog.isFinishing());
        assertFalse(game.isFinishing());

        // The tip text travels in an extra under a decrypted key and shows in xjo; clicking gjt
        // closes the tip.
        Intent tipIntent = new Intent(game, TipActivity.class).putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 111), "Welcome back");
        TipActivity tip = Robolectric.buildActivity(TipActivity.class, tipIntent).setup().get();
        assertEquals("Welcome back", ((TextView) tip.findViewById(R.id.xjo)).getText().toString());
        tip.findViewById(R.id.gjt).performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void linksOpenTheStoreAndDeepLinkAndTheGameHearsCustomerService() throws Exception {
        game.openMarket("com.example.game");
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());

        // openDeepLink returns 1 here and starts the link exactly as given.
        assertEquals(1, game.openDeepLink("example://open?level=3"));
        assertEquals("example://open?level=3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        game.openWxCustomer("https://kf.example.com/chat", "corp1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://kf.example.com/chat", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The customer-service link opens as given, and the game hears true followed by a
        // decrypted suffix.
        assertTrue(lastMessage().endsWith(", true" + Base64DecryptUtils.decrypt(new byte[]{}, 55) + ")"));
    }
}
