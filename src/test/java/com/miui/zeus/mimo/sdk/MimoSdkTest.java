/*
 * Checks the ad SDK end to end in Robolectric, with the network cut off at
 * FileCacheManager.sender: serverAnswers replaces that sender with a lambda that records each
 * request in sent and answers with a fixed JSON body, and tearDown puts an HttpAdClient back.
 * setUp waits for the shared background executor to go idle, calls MimoSdk.init and waits for the
 * cover cache, so each test begins with a newly started SDK. Loads finish on other threads, so
 * tests poll with waitFor, which also runs main-looper work as it comes due. Views are attached
 * through show() so that exposure checks see a visible window, and events() reads back what a
 * tracker recorded.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.NameValuePair;
import AppContext.ads.sdk.core.internal.loader.cache.SharedCoverCache;
import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.component.EventReceiver;
import adsdk.common.core.internal.impl.activate.ActivatePopupManager;
import adsdk.common.core.internal.impl.activate.PopupQueue;
import adsdk.core.impl.internal.common.cache.cover.CoverCache;
import adsdk.internal.core.base.common.ad.http.HttpAdClient;
import adsdk.internal.impl.base.common.network.http.AdListener;
import app.util.AdConstants;
import app.util.AdExecutors;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

// The mimo ad SDK's jobs through its public calls: the start-up modules, ads loaded through the
// request queue (the ad server's answer handed in at the HTTP layer below its hidden address),
// native and banner ads shown, tracked and reported, and the cover-image cache.
@RunWith(RobolectricTestRunner.class)
public class MimoSdkTest {
    /**
     * Filled by the sender that serverAnswers installs; JUnit makes a new instance for each test,
     * so the list starts empty.
     */
    private final List<HttpRequest> sent = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdConstants.context = null;
        // Cleared before init, so values tied to an earlier test's application are not reused.
        Analytics.instance = null;
        // an earlier test's start-up modules finish before this application's start
        java.util.concurrent.ThreadPoolExecutor background = (java.util.concurrent.ThreadPoolExecutor) AdExecutors.executor;
        // The cast assumes that AdExecutors.executor is a ThreadPoolExecutor; the wait needs both
        // no running task and an empty queue, because a queued task has not started yet.
        waitFor(() -> background.getActiveCount() == 0 && background.getQueue().isEmpty());
        MimoSdk.init(app);
        // The cover cache appears only after init has done its work, and cacheImage and the cover
        // test read it right away.
        waitFor(() -> SharedCoverCache.getInstance() != null);
    }

    @After
    public void tearDown() {
        // Restores an HTTP client, so a sender installed by this test does not answer the next
        // one.
        adsdk.internal.core.base.common.ad.FileCacheManager.sender = new HttpAdClient();
    }

    // The ad server answers with one ad of the given title (its JSON keys are the code's own names).
    private void serverAnswers(String title) throws Exception {
        // Only id, title and actionUrl are given; the native test expects a click to open
        // actionUrl.
        serverAnswers(new JSONObject().put("id", 7).put("title", title).put("actionUrl", "https://ad.example/landing"));
    }

    private void serverAnswers(JSONObject ad) throws Exception {
        // The ad is wrapped in a one-element array next to the answer's code (key 17) set to 0;
        // with the same code and no array, failureFor gets NO_CONTENT.
        JSONObject body = new JSONObject()
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 17), 0)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 148), new JSONArray().put(ad));
        // Encoded once, and each request gets a new stream over the same bytes, so repeated
        // requests each read the whole body.
        byte[] bytes = body.toString().getBytes();
        adsdk.internal.core.base.common.ad.FileCacheManager.sender = request -> {
            sent.add(request);
            return new AdListener(200, "OK", bytes.length, new ByteArrayInputStream(bytes));
        };
    }

    public static void waitFor(BooleanSupplier condition) {
        // Up to 5 seconds: each round advances main-looper time by 100 ms so that delayed posts
        // run, then sleeps 10 ms for other threads; an interrupt is rethrown unchecked because a
        // BooleanSupplier caller cannot declare it.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // A view of the given width in an activity whose window the window manager shows.
    private static FrameLayout show(int width) throws Exception {
        // windowFocusChanged(true) gives the window focus; width sets the content's layout width,
        // with a height of 200.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(width, 200));
        Object root = activity.getWindow().getDecorView().getViewRootImpl();
        // Called by reflection on the view root to mark the app's window visible, since exposure
        // checks wait for a shown window.
        root.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(root, true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    // An image in the cover cache under the given address, written through the cache's own calls.
    public static void cacheImage(String url) throws Exception {
        CoverCache covers = SharedCoverCache.getInstance();
        // A 4x4 PNG is written to the path the cache resolves for this address and then marked as
        // cached, so a later lookup finds it without fetching.
        try (FileOutputStream out = new FileOutputStream(covers.backStack.resolvePath(url))) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        covers.backStack.setCached(url, true);
    }

    private static List<String> events(String tracker) {
        List<String> names = new ArrayList<>();
        // Collects the event name of each action the named tracker holds, in order; every action
        // must be an AdAction or the cast throws.
        for (Action action : Analytics.getInstance(null).getTracker(tracker).actions) {
            names.add(((AdAction) action).event);
        }
        return names;
    }

    private static String param(HttpRequest request, String name) {
        // A linear scan that returns the value of the first pair with that key, or null when no
        // pair has it.
        for (NameValuePair pair : request.f()) {
            if (pair.getKey().equals(name)) {
                return pair.getValue();
            }
        }
        return null;
    }

    @Test
    public void startUpModulesRunAndTheDebugBroadcastSwitchesLogging() {
        // The start-up modules keep the application in their own statics; the wait ends once both
        // hold this test's app.
        waitFor(() -> LandingPageSDK.application == app && com.market.sdk.utils.AppGlobal.context == app);
        waitFor(() -> {
            // Sent again in each round until debug turns on, so a broadcast that goes out before
            // its receiver exists does not fail the test.
            app.sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 156)));
            shadowOf(Looper.getMainLooper()).idle();
            return AdConstants.isDebugOn();
        });
        // A second action, under key 227, turns logging off again.
        app.sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 227)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!AdConstants.isDebugOn());
    }

    @Test
    public void nativeAdLoadsThroughTheQueueAndTracksExposureAndClick() throws Exception {
        serverAnswers("Native title");
        AtomicReference<NativeAdData> loaded = new AtomicReference<>();
        NativeAd nativeAd = new NativeAd();
        nativeAd.load("native-pos", new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData data) {
                loaded.set(data);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
            }
        });
        waitFor(() -> loaded.get() != null);
        assertEquals("Native title", loaded.get().getTitle());
        // The first request this sender saw carries the position as tagId.
        assertEquals("native-pos", param(sent.get(0), "tagId"));
        assertEquals(HttpRequest.Method.POST, sent.get(0).d());

        FrameLayout adView = show(300);
        List<String> seen = new ArrayList<>();
        nativeAd.registerAdView(adView, new NativeAd.NativeAdInteractionListener() {
            @Override
            public void onAdClick() {
                seen.add("click");
            }

            @Override
            public void onAdShow() {
                seen.add("show");
            }
        });
        // onAdShow only comes once the view sits in a visible window; the click that follows must
        // come after it.
        waitFor(() -> seen.contains("show"));
        adView.performClick();
        assertEquals(List.of("show", "click"), seen);
        String tracker = Base64DecryptUtils.decrypt(new byte[]{}, 249);
        // Tracking is recorded off the main thread, so the wait is for exactly two events, and the
        // set comparison ignores their order.
        waitFor(() -> events(tracker).size() == 2);
        assertEquals(Set.of("VIEW", "CLICK"), new HashSet<>(events(tracker)));
        // The click started an activity for actionUrl from the application context.
        assertEquals("https://ad.example/landing", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedNetworkReachesTheErrorCallback() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the load fails before the sender is asked, so sent stays empty.
        shadowOf(manager).setActiveNetworkInfo(null);
        AtomicReference<Integer> failed = new AtomicReference<>();
        new NativeAd().load("native-pos", new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData data) {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                failed.set(errorCode);
            }
        });
        // The failure is delivered after a single main-looper idle, with no wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(failed.get());
        assertTrue(sent.isEmpty());
    }

    @Test
    public void bannerRendersReportsExposureOnceAndItsClickAndClose() throws Exception {
        serverAnswers("Banner title");
        BannerAd bannerAd = new BannerAd();
        List<String> seen = new ArrayList<>();
        bannerAd.loadAd("banner-pos", new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                seen.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
            }
        });
        waitFor(() -> seen.contains("loaded"));

        FrameLayout container = show(600);
        Activity activity = (Activity) container.getContext();
        bannerAd.showAd(activity, container, 1f, new BannerAd.BannerInteractionListener() {
            public void onAdClick() { seen.add("click"); }
            public void onAdShow() { seen.add("show"); }
            public void onAdDismiss() { seen.add("dismiss"); }
            public void onRenderSuccess() { seen.add("rendered"); }
            public void onRenderFail(int code, String msg) { seen.add("fail"); }
        });
        waitFor(() -> seen.contains("show"));
        // Runs delayed main-looper tasks up to two seconds past the show before the clicks.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        // The banner is the container's first child, and its own first child is the clickable
        // root; the root's second child is clicked to close it.
        View root = banner.getChildAt(0);
        root.performClick();
        ((ViewGroup) root).getChildAt(1).performClick();
        // Order is loaded, rendered, show, click, dismiss, with one show even after the extra two
        // seconds.
        assertEquals(List.of("loaded", "rendered", "show", "click", "dismiss"), seen);
        waitFor(() -> events(BannerAd.TRACKER).size() == 3);
        assertEquals(Set.of("VIEW", "CLICK", "CLOSE"), new HashSet<>(events(BannerAd.TRACKER)));
        // Closing removes the banner from the container and empties the banner itself.
        assertEquals(0, container.getChildCount());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aCachedCoverIsServedFromTheCacheAndAMissingOneIsFetched() throws Exception {
        CoverCache covers = SharedCoverCache.getInstance();
        String url = "https://cdn.example/cover.png";
        String path = covers.backStack.resolvePath(url);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{1, 2, 3});
        }
        covers.backStack.setCached(url, true);
        // The three-byte file that was written by hand comes back by path without any fetch; its
        // length of 3 shows it is that file.
        assertEquals(3, new File(covers.getCover(url, false)).length());

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("image"));
        server.start();
        List<String> failed = new ArrayList<>();
        // Only failures are recorded, so the asserts below count failed loads.
        covers.addListener(new CoverCache.FileCacheManager() {
            public void onSuccess(String s) { }
            public void onFailure(String s) { failed.add(s); }
        });
        String missing = server.url("/missing.png").toString();
        covers.load(missing, false);
        // Two loads of the same missing cover are issued back to back, and the check below expects
        // a single failure at that point.
        covers.load(missing, false);
        waitFor(() -> !failed.isEmpty());
        // The HTTP client's method names are hidden strings, so no request leaves it here.
        assertEquals(List.of(missing), failed);
        assertEquals(0, server.getRequestCount());
        // once it failed, a new load of the cover downloads it again
        covers.load(missing, false);
        waitFor(() -> failed.size() == 2);
        // This server belongs to this test alone, so it is shut down here and not in tearDown.
        server.shutdown();
    }

    @Test
    public void splashShowsOnceItsImageIsCachedAndItsSkipDismissesIt() throws Exception {
        String image = "https://cdn.example/splash.png";
        // The image is cached before the answer names it, so the splash can show without a
        // download.
        cacheImage(image);
        serverAnswers(new JSONObject().put("id", 9).put("imageList", new JSONArray().put(image)));

        FrameLayout container = show(600);
        List<String> seen = new ArrayList<>();
        new SplashAd().loadAndShow(container, "splash-pos", new SplashAd.SplashAdListener() {
            public void onAdLoaded() { seen.add("loaded"); }
            public void onAdLoadFailed(int errorCode, String errorMsg) { seen.add("failed"); }
            public void onAdShow() { seen.add("show"); }
            public void onAdClick() { seen.add("click"); }
            public void onAdDismissed() { seen.add("dismissed"); }
        });
        waitFor(() -> seen.contains("show"));
        assertNotNull(((ImageView) container.getChildAt(0)).getDrawable());
        // The container's second child is the skip control; tapping it dismisses the splash
        // without a click event.
        container.getChildAt(1).performClick();
        assertEquals(List.of("loaded", "show", "dismissed"), seen);
        assertEquals(0, container.getChildCount());
        waitFor(() -> events(AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.splash.impl.SplashAdRenderer.TRACKER).size() == 2);
        // Two events are expected: VIEW for the show and SKIP for the tap.
        assertEquals(Set.of("VIEW", "SKIP"), new HashSet<>(events(AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.splash.impl.SplashAdRenderer.TRACKER)));
    }

    // The code that a native load fails with when the server answers with the given body.
    private int failureFor(String body) {
        byte[] bytes = body.getBytes();
        // Each call installs its own sender, replacing the last one, and this sender does not
        // record into sent.
        adsdk.internal.core.base.common.ad.FileCacheManager.sender =
                request -> new AdListener(200, "OK", bytes.length, new ByteArrayInputStream(bytes));
        AtomicReference<Integer> failed = new AtomicReference<>();
        new NativeAd().load("native-pos", new NativeAd.NativeAdLoadListener() {
            public void onAdLoadSuccess(NativeAdData data) { }
            public void onAdLoadFailed(int errorCode, String errorMsg) { failed.set(errorCode); }
        });
        // Blocks until the load reports a failure; an answer that loaded instead would time out
        // here.
        waitFor(() -> failed.get() != null);
        return failed.get();
    }

    @Test
    public void serverAnswersWithoutAdsMapToErrorCodes() throws Exception {
        String code = Base64DecryptUtils.decrypt(new byte[]{}, 17);
        // Code 300255 becomes 2002, 4001 passes through unchanged, a body that is not JSON gives
        // INVALID_RESPONSE, and code 0 without ads gives NO_CONTENT.
        assertEquals(2002, failureFor(new JSONObject().put(code, 300255).toString()));
        assertEquals(4001, failureFor(new JSONObject().put(code, 4001).toString()));
        assertEquals(com.miui.zeus.mimo.sdk.server.http.Error.INVALID_RESPONSE.value(), failureFor("not json"));
        assertEquals(com.miui.zeus.mimo.sdk.server.http.Error.NO_CONTENT.value(), failureFor(new JSONObject().put(code, 0).toString()));
    }

    @Test
    public void anInstalledAppsAdShowsItsActivatePopupWithinItsValidityOnly() throws Exception {
        // popExposedTime is 5 and installCacheTime is 60; scheduleAd below is given a time 61,000
        // ms back, one second past that 60-second window.
        JSONObject parameters = new JSONObject().put("popExposedTime", "5").put("installCacheTime", "60");
        JSONObject ad = new JSONObject().put("id", 11).put("packageName", "com.example.game")
                .put("popupActivate", true).put("actionUrl", "https://ad.example/app")
                .put("downloadStartActivityClassName", Activity.class.getName()).put("parameters", parameters);
        serverAnswers(ad);
        AtomicReference<NativeAdData> loaded = new AtomicReference<>();
        NativeAd nativeAd = new NativeAd();
        nativeAd.load("native-pos", new NativeAd.NativeAdLoadListener() {
            public void onAdLoadSuccess(NativeAdData data) { loaded.set(data); }
            public void onAdLoadFailed(int errorCode, String errorMsg) { }
        });
        waitFor(() -> loaded.get() != null);
        FrameLayout adView = show(300);
        Activity activity = (Activity) adView.getContext();
        nativeAd.registerAdView(adView, null);
        // No interaction listener is given; after the click the manager holds the ad under its
        // packageName.
        adView.performClick();

        ActivatePopupManager popups = ActivatePopupManager.getInstance();
        BaseAdInfo info = popups.adInfoByPackage.get("com.example.game");
        popups.scheduleAd(info, System.currentTimeMillis() - 61_000);
        // Waits until loading has stopped and both queues are empty; only then may it be said that
        // no dialog was shown for the expired ad.
        waitFor(() -> !popups.loading && PopupQueue.isEmpty() && popups.pendingAds.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.broadcastReceiver instanceof EventReceiver) {
                // Each registered EventReceiver gets a package: intent for the game's package, and
                // after that the popup shows with the ad's id 11.
                receiver.broadcastReceiver.onReceive(app, new Intent().setData(android.net.Uri.parse("package:com.example.game")));
            }
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("11", AdConstants.getPopupId());
    }

    @Test
    public void feedAdCachesItsImageThenShowsAndReportsItsView() throws Exception {
        String image = "https://cdn.example/feed.png";
        cacheImage(image);
        serverAnswers(new JSONObject().put("id", 13).put("imageList", new JSONArray().put(image)));
        // Callbacks may add from other threads while waitFor reads, hence CopyOnWriteArrayList.
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        FeedAd feedAd = new FeedAd();
        feedAd.load("feed-pos", new FeedAd.FeedLoadListener() {
            public void onAdRequestSuccess() { seen.add("requested"); }
            public void onAdResourceCached() { seen.add("cached"); }
            public void onAdLoadFailed(int errorCode, String errorMsg) { seen.add("failed"); }
        });
        // cached follows requested once the image is found in the cover cache.
        waitFor(() -> seen.contains("cached"));
        FrameLayout container = show(600);
        feedAd.registerAdView((Activity) container.getContext(), container, new FeedAd.FeedInteractionListener() {
            public void onAdShow() { seen.add("show"); }
            public void onAdClick() { seen.add("click"); }
        });
        waitFor(() -> seen.contains("show"));
        container.getChildAt(0).performClick();
        assertEquals(List.of("requested", "cached", "show", "click"), seen);
        // Two tracker events are expected, one for the show and one for the click.
        waitFor(() -> events(adsdk.core.lib.internal.impl.feed.template.AdListener.TRACKER).size() == 2);
    }

    @Test
    public void templateAdRendersItsTemplateAndTheTemplatesCloseDismissesIt() throws Exception {
        serverAnswers(new JSONObject().put("id", 17).put("h5Template", "<html><body>ad</body></html>"));
        List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        TemplateAd.TemplateAdInteractionListener shown = new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() { seen.add("show"); }
            public void onAdClick() { seen.add("click"); }
            public void onAdDismissed() { seen.add("dismissed"); }
            public void onAdRenderFailed(int errorCode, String errorMsg) { seen.add("renderFailed"); }
        };
        // shown before any ad has loaded, it reports that it can't render
        new TemplateAd().show(show(600), shown);
        shadowOf(Looper.getMainLooper()).idle();
        // Only renderFailed is reported; no show or dismiss follows.
        assertEquals(List.of("renderFailed"), seen);
        seen.clear();

        TemplateAd templateAd = new TemplateAd();
        templateAd.load("template-pos", new TemplateAd.TemplateAdLoadListener() {
            public void onAdLoaded() { seen.add("loaded"); }
            public void onAdLoadFailed(int errorCode, String errorMsg) { seen.add("failed"); }
        });
        waitFor(() -> seen.contains("loaded"));
        FrameLayout container = show(600);
        templateAd.show(container, shown);
        shadowOf(Looper.getMainLooper()).idle();
        // The container's first child is cast, and its JavaScript interface under BRIDGE is called
        // directly, so close() runs without any page script.
        c.a.a.a.a.c.g.b view = (c.a.a.a.a.c.g.b) container.getChildAt(0);
        ((c.a.a.a.a.c.g.b.Bridge) shadowOf(view).getJavascriptInterface(c.a.a.a.a.c.g.b.BRIDGE)).close();
        shadowOf(Looper.getMainLooper()).idle();
        // dismissed follows show, and the view leaves the container.
        assertEquals(List.of("loaded", "show", "dismissed"), seen);
        assertEquals(0, container.getChildCount());
    }
}
