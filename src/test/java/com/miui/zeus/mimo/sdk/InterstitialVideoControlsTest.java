/*
 * Drives one interstitial ad from SDK start to its video end: a single video ad comes through the
 * static FileCacheManager.sender with its cover already cached, the show must report
 * RENDER_FAILED, and the controls left on the loader are then fed progress by hand. The sender is
 * static and seen by every test in the JVM, so tearDown puts a fresh HttpAdClient back.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.interstitial.EmptyPlaceholder.InterstitialVideoControls;
import AppContext.ads.sdk.core.internal.loader.cache.SharedCoverCache;
import adsdk.internal.core.base.common.ad.FileCacheManager;
import adsdk.internal.core.base.common.ad.http.HttpAdClient;
import adsdk.internal.impl.base.common.network.http.AdListener;

// The mimo interstitial's video controls: its show creates them over the video view; their layout
// and views are hidden names, so laying them out fails and the show answers the render failure.
// The countdown and the skip mark then run as the video view reports its progress, on the
// countdown view that the layout would hold.
@RunWith(RobolectricTestRunner.class)
public class InterstitialVideoControlsTest {
    @After
    public void tearDown() {
        FileCacheManager.sender = new HttpAdClient();
    }

    @Test
    public void videoControlsCountDownShowTheSkipAfterFiveSecondsAndReleaseTheVideoAtItsEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MimoSdk.init(app);
        // the start-up modules run in the background; the test goes on once they have the application
        MimoSdkTest.waitFor(() -> SharedCoverCache.getInstance() != null && LandingPageSDK.application == app
                && com.market.sdk.utils.AppGlobal.context == app);
        String cover = "https://cdn.example/video-cover.png";
        // The cover is written into the cache before the load, so it is on disk when the ad's
        // imageList names it.
        MimoSdkTest.cacheImage(cover);
        JSONObject ad = new JSONObject().put("id", 31).put("templateType", "TEMPLATE_GH").put("imageList", new JSONArray().put(cover))
                .put("iconUrl", "https://cdn.example/icon.png").put("videoUrl", "https://cdn.example/ad.mp4");
        // The body uses the same two keys as MimoSdkTest.serverAnswers: the first set to 0, the
        // second holding the one-ad array.
        byte[] answer = new JSONObject().put(Base64DecryptUtils.decrypt(new byte[]{}, 17), 0)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 148), new JSONArray().put(ad)).toString().getBytes();
        // Every request gets a 200 with the same bytes, each time in a new stream read from its
        // start.
        FileCacheManager.sender = request -> new AdListener(200, "OK", answer.length, new ByteArrayInputStream(answer));
        InterstitialAd interstitial = new InterstitialAd();
        AtomicBoolean loaded = new AtomicBoolean();
        interstitial.loadAd("interstitial-pos", new InterstitialAd.InterstitialAdLoadListener() {
            public void onAdRequestSuccess() {
            }

            public void onAdLoadSuccess() {
                loaded.set(true);
            }

            public void onAdLoadFailed(int errorCode, String errorMsg) {
            }
        });
        // The load completes off the test thread, so waitFor polls the flag while pumping the main
        // looper.
        MimoSdkTest.waitFor(loaded::get);

        AtomicInteger renderFailure = new AtomicInteger();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        interstitial.show(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            public void onAdShow() {
            }

            public void onAdClick() {
            }

            public void onAdClosed() {
            }

            public void onRenderFail(int code, String msg) {
                renderFailure.set(code);
            }
        });
        assertEquals(InterstitialUIControllerNew.RENDER_FAILED, renderFailure.get());

        InterstitialVideoControls controls = interstitial.loader.templateUiController.controls;
        // A fresh TextView takes the countdown slot so its text can be read after each progress
        // call.
        controls.actionHandler = new TextView(activity);
        // With 2000 of 10000 ms played the text must read 8, that is (10000 − 2000) / 1000, and
        // the skip stays hidden.
        controls.a(2000, 10000);
        assertEquals("8", controls.actionHandler.getText().toString());
        assertFalse(controls.isSkipShown());
        // At 6000 ms, past five seconds, the text must read 4 followed by a suffix, and the skip
        // must show.
        controls.a(6000, 10000);
        assertEquals("4" + HexDecryptUtils.decrypt(new byte[]{}, 2), controls.actionHandler.getText().toString());
        assertTrue(controls.isSkipShown());

        // The end of the video must release the cover bitmap the controls hold.
        controls.onVideoEnd();
        assertTrue(controls.coverBitmap.released);
    }
}
