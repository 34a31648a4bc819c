/*
 * Tests the GDT plugin's request building and reporting under Robolectric: the flags and encrypted
 * device report in an ad request, how settings and extra user data change those flags, refusal of
 * a foreign payload, bid win and loss reports, the per-minute rate limiter, and sampling of device
 * info into shared preferences. Each test starts from GdtTestSupport.start() and then writes to
 * the shared SettingsManager to steer the code under test. Bid URLs point at a local
 * MockWebServer, and each report is checked by decoding its query parameters with
 * ReportPayloadBuilder.
 */
package com.qq.ads.comm.plugin.util;

import static com.qq.ads.comm.plugin.util.GdtTestSupport.b64;
import static com.qq.ads.comm.plugin.util.GdtTestSupport.hex;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.SdkExample;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.core.config.SettingsManager;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.model.AdRequestParams;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

// Jobs 3, 4 and 5: what goes with a request, the bidding reports, and how often events go out.
@RunWith(RobolectricTestRunner.class)
public class GdtRequestReportTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * start() and shut down in stop().
     */
    private final MockWebServer server = new MockWebServer();
    private SettingsManager settings;

    @Before
    public void start() throws Exception {
        GdtTestSupport.start();
        settings = GdtContext.getInstance().getSettings();
        // typeIds is static, so without this a value left by an earlier test would carry into the
        // next one; flagRules clears it again after changing the setting it is read from.
        AdFlagUtil.typeIds = null;
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aRequestCarriesItsFlagsAndAnEncryptedDeviceReport() throws Exception {
        JSONObject request = SdkExample.request(new AdRequestParams("p1", AdPosType.REWARDVIDEOAD.getValue(), true));

        // 2|64|188 is 254 (bits 2, 4, 8, 16, 32, 64 and 128); masking with it and comparing to
        // itself requires every one of those bits to be set and ignores all others.
        assertEquals(2 | 64 | 188, request.getInt("flags") & (2 | 64 | 188));
        JSONObject device = new JSONObject(ReportPayloadBuilder.decodeBase64Payload(request.getString("device")));
        // The position flags for "p1" also travel inside the decoded device JSON, not only as the
        // request's own field.
        assertEquals(AdFlagUtil.buildPosFlags("p1"), device.getInt(hex(201)));
        // The request is for a reward video, yet the device report still holds an entry keyed by
        // SPLASH's value as a string.
        assertTrue(device.getJSONObject(hex(142)).has(String.valueOf(AdPosType.SPLASH.value)));
    }

    @Test
    public void flagRules() {
        settings.put(hex(188), "p2", 0);
        // 188 is 128+32+16+8+4 and the result is 60, or 32+16+8+4: with this setting at 0 for
        // "p2", only bit 128 of that group is cleared.
        assertEquals(60, AdFlagUtil.buildPosFlags("p2") & 188);
        AdRequestParams splash = new AdRequestParams("p2", AdPosType.SPLASH.getValue(), false);
        // Of 2048, 64 and 2, only 2048 is set for this splash request.
        assertEquals(2048, AdFlagUtil.buildRequestFlags(splash) & (2048 | 64 | 2));
        GlobalSetting.getExtraUserData().put(b64(120), hex(93));
        assertEquals(0, AdFlagUtil.buildRequestFlags(splash) & 2048);
        // The map is reached through a static getter and the put above changed later results, so
        // it is emptied before anything else runs.
        GlobalSetting.getExtraUserData().clear();
        settings.put(hex(156), "1" + hex(54) + "2");
        AdFlagUtil.typeIds = null;
        assertTrue(AdFlagUtil.isSpecialAdType(AdPosType.SPLASH.getValue()));
    }

    @Test
    public void aPayloadThatIsNotOursIsRefused() {
        // The input is well-formed base64, so the CryptoException comes from the payload check
        // rather than from base64 decoding.
        assertThrows(CryptoUtils.CryptoException.class, () -> ReportPayloadBuilder.decodeBase64Payload("AAAA"));
    }

    /**
     * The empty body compiles only because IBidding leaves no method to implement.
     */
    private static final IBidding BIDDING = new IBidding() {
    };

    private static String decoded(RecordedRequest request, String name) throws Exception {
        return ReportPayloadBuilder.decodeBase64Payload(request.getRequestUrl().queryParameter(name));
    }

    @Test
    public void aWonBidSendsItsEncryptedPriceToTheAdsAddress() throws Exception {
        server.enqueue(new MockResponse());
        AdInfo ad = new AdInfo();
        // The price parameter starts as a fixed value; the assertion below shows that bidResult
        // replaced it with the encrypted 1200.
        ad.bidSuccessUrl = server.url("/win") + "?price=" + hex(12);

        // A last argument of 0 sends to bidSuccessUrl; the loss test passes 1 and is sent to
        // bidResultUrl.
        SdkExample.bidResult(ad, BIDDING, "won-1", 1200, 0);

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/win", sent.getRequestUrl().encodedPath());
        assertEquals("1200", decoded(sent, "price"));
    }

    @Test
    public void aLostBidIsSentOnceWithItsPriceAndToken() throws Exception {
        server.enqueue(new MockResponse());
        settings.put(b64(171), 1);
        AdInfo ad = new AdInfo();
        ad.bidResultUrl = server.url("/loss") + "?price=" + b64(161) + "&token=" + hex(253);

        // Both calls use the same token "lost-1": the server gets one request (the second take
        // times out), while two events with id 1408005 are dispatched.
        SdkExample.bidResult(ad, BIDDING, "lost-1", 900, 1);
        SdkExample.bidResult(ad, BIDDING, "lost-1", 900, 1);

        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("900", decoded(sent, "price"));
        assertEquals("lost-1", sent.getRequestUrl().queryParameter("token"));
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
        assertEquals(2, EventDispatcher.events.stream().filter(event -> event.id == 1408005).count());
    }

    @Test
    public void eventsGoOutWithinTheirRatePerMinute() {
        RateLimiter limiter = new RateLimiter(2);
        assertTrue(SdkExample.report(limiter, 1, null));
        assertTrue(SdkExample.report(limiter, 2, null));
        assertTrue(SdkExample.report(limiter, 3, null));
        assertFalse(SdkExample.report(limiter, 4, null));
        // The refused fourth report added no event, so a refusal dispatches nothing.
        assertEquals(3, EventDispatcher.events.size());
        // At 2 per minute one token takes 30 seconds, so exactly one report passes after this
        // advance.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertTrue(SdkExample.report(limiter, 5, null));
        // calls more often than a token's refill: the halves add up to a token
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        // The refusal here does not throw away the half token gained so far, as the next call
        // shows.
        assertFalse(SdkExample.report(limiter, 6, null));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        assertTrue(SdkExample.report(limiter, 7, null));
    }

    @Test
    public void aSampledDeviceKeepsItsInfoUntilItLeavesTheSample() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(hex(96), 0);
        // With 100 the "seed" device is in the sample and SystemInfo.getInfo() is stored; with 0
        // it is out, and the stored entry is removed, not just left unchanged.
        settings.put(hex(240), 100);
        SdkExample.sample("seed");
        assertEquals(SystemInfo.getInfo(), prefs.getString(hex(19), null));
        settings.put(hex(240), 0);
        SdkExample.sample("seed");
        assertFalse(prefs.contains(hex(19)));
    }
}
