/*
 * Drives one plain interstitial end to end under Robolectric. The activity is built and its looper
 * idled so the ad SDKs finish starting. FileCacheManager.sender is then replaced by a lambda that
 * answers every request with a fixed JSON body, so the ad loader never reaches the network. openAd
 * shows a dialog, and the test closes it and reads the result the game was sent. The replaced
 * sender is static state shared by every test in the process, so tearDown puts a fresh
 * HttpAdClient back.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdkTest;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import AppContext.ads.sdk.core.internal.loader.cache.SharedCoverCache;
import adsdk.internal.core.base.common.ad.FileCacheManager;
import adsdk.internal.core.base.common.ad.http.HttpAdClient;
import adsdk.internal.impl.base.common.network.http.AdListener;

/**
 * The game's plain interstitial: from openAd through the mediation SDK's plain interstitial to its
 * mimo DSP, whose loader asks the ad server (its answer handed in below the hidden address), to
 * the shown ad and its close, which the game hears.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityInterstitialTest {
    /**
     * Restores a real sender after each test; without this, a later test in the same process would
     * still get this canned answer.
     */
    @After
    public void tearDown() {
        FileCacheManager.sender = new HttpAdClient();
    }

    @Test
    public void plainInterstitialLoadsFromTheAdServerShowsAndReportsItsClose() throws Exception {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Three seconds of simulated main-looper time let the SDK start-up posted from onCreate
        // run before the shared cover cache is checked.
        GameActivityAdsTest.idle(3000);
        assertNotNull(SharedCoverCache.getInstance());
        // Cleared so that result("interstitial") only sees messages produced by this test.
        UnityPlayer.sentMessages.clear();
        String image = "https://cdn.example/interstitial.png";
        // The image is cached in advance so the template can render without fetching it.
        MimoSdkTest.cacheImage(image);
        JSONObject ad = new JSONObject().put("id", 21).put("templateType", "TEMPLATE_CD")
                .put("imageList", new JSONArray().put(image)).put("iconUrl", "https://cdn.example/icon.png");
        // The answer carries 0 under one decrypted key and a one-element array holding the ad
        // under another; the sender below serves its bytes with status 200 and their exact length.
        byte[] answer = new JSONObject().put(Base64DecryptUtils.decrypt(new byte[]{}, 17), 0)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 148), new JSONArray().put(ad)).toString().getBytes();
        // Every request gets this same answer, whatever it asks for.
        FileCacheManager.sender = request -> new AdListener(200, "OK", answer.length, new ByteArrayInputStream(answer));

        game.openAd("interstitial");
        // Loading finishes off the main thread, so the test polls until a dialog exists.
        MimoSdkTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog shown = GameActivityAdsTest.shownAd();
        // No result is sent while the ad is on screen; only the tap on Close reports 0.
        assertNull(GameActivityAdsTest.result("interstitial"));
        GameActivityAdsTest.tap(shown, "Close");
        assertFalse(shown.isShowing());
        assertEquals(Integer.valueOf(0), GameActivityAdsTest.result("interstitial"));
    }
}
