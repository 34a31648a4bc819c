/*
 * Checks that JingdongDsp wraps a JD native ad, banner and interstitial as the mediation layer's
 * feed, banner and full-screen interstitial ads. The test drives each JD object by clicking its
 * view and calling close, then checks the getters, the order in which the mediation listeners are
 * called and the records left in the static DspTracker.tracked list. The three formats run one
 * after another on a single activity, so heard collects one sequence across all of them.
 */
package ServiceLocator.mediation.sdk.dsp.jingdong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.ad.sdk.core.an.JadMaterialData;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.loader.JingdongDsp;
import com.xiaomi.ad.mediation.internal.track.DspTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JingdongMediationTest {
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void jdNativeBannerAndInterstitialAreShownAsMediationAdsAndReportClicksAndCloses() {
        // tracked is static and outlives earlier tests, so it is cleared before anything here can
        // add to it.
        DspTracker.tracked.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdInternalConfig config = new AdInternalConfig("unit");

        // native
        JadNativeAd jdAd = new JadNativeAd();
        // The material's title, empty description, image URL and brand are what the feed getters
        // give back below.
        MMFeedAd feed = JingdongDsp.feed(activity, config, jdAd,
                new JadMaterialData("Title", "", List.of("file:///a.png"), "Brand"));
        FrameLayout card = new FrameLayout(activity);
        Button cta = new Button(activity);
        card.addView(cta);
        activity.setContentView(card);
        // cta is passed in the list of clickable views, so a click on it reaches onAdClicked.
        feed.registerView(activity, card, null, List.of(cta), null, null, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(MMFeedAd ad) {
                heard.add("feed click");
            }

            @Override
            public void onAdShown(MMFeedAd ad) {
                heard.add("feed shown");
            }

            @Override
            public void onAdError(MMFeedAd ad, int code, String message) {
            }
        }, null);
        // Running the main looper lets the shown report arrive, which puts feed shown ahead of
        // feed click in heard.
        shadowOf(Looper.getMainLooper()).idle();
        cta.performClick();
        // Closing the JD ad adds nothing to heard, because the feed listener has no close
        // callback.
        jdAd.close();
        assertEquals("Title", feed.getTitle());
        assertEquals("", feed.getDescription());
        assertEquals("Brand", feed.getBrand());
        assertEquals("file:///a.png", feed.getImageList().get(0).getUrl());

        // banner
        FrameLayout bottom = new FrameLayout(activity);
        activity.setContentView(bottom);
        TextView bannerView = new TextView(activity);
        JadBanner jdBanner = new JadBanner(bannerView);
        // bottom is the container that the banner puts the JD banner view into when it is shown.
        MMBannerAd banner = JingdongDsp.banner(activity, config, jdBanner, bottom);
        banner.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                heard.add("banner click");
            }

            @Override
            public void onAdDismissed() {
                heard.add("banner closed");
            }

            @Override
            public void onAdShow() {
                heard.add("banner shown");
            }

            @Override
            public void onAdRenderFail(int code, String message) {
            }
        });
        // Running the looper lets show place the banner view, which is then bottom's first child.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(bannerView, bottom.getChildAt(0));
        bannerView.performClick();
        // Closing the JD banner reaches onAdDismissed, recorded as banner closed.
        jdBanner.close();

        // interstitial
        View page = new View(activity);
        JadInterstitial jdInterstitial = new JadInterstitial(page);
        MMFullScreenInterstitialAd interstitial = JingdongDsp.interstitial(activity, config, jdInterstitial);
        interstitial.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                heard.add("interstitial click");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                heard.add("interstitial closed");
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                heard.add("interstitial shown");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
            }
        });
        // showAd opens a dialog that Robolectric records as the latest shown dialog.
        interstitial.showAd(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.performClick();
        jdInterstitial.close();
        // The close report from the JD interstitial is delivered only when the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // A showAd call after onDestroy adds no further entries, since the expected list ends with
        // the interstitial's close.
        interstitial.onDestroy();
        interstitial.showAd(activity);

        assertEquals(List.of("feed shown", "feed click", "banner shown", "banner click", "banner closed",
                "interstitial shown", "interstitial click", "interstitial closed"), heard);
        // The tracker's records come in view, click, close order, twice over.
        assertEquals(List.of("jingdong VIEW", "jingdong CLICK", "jingdong CLOSE",
                "jingdong VIEW", "jingdong CLICK", "jingdong CLOSE"), DspTracker.tracked);
    }
}
