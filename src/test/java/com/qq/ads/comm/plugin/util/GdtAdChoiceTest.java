/*
 * Robolectric tests that check which ad sources SdkExample chooses for a position, which ads it
 * keeps from a server answer, which code pairs AdPluginUtil.parseAdArray gives for a bad answer,
 * and when a cached ad expires. Each test starts with GdtTestSupport.start(), which empties the
 * shared config, settings and recorded lists, so values that one test puts into ConfigStore or
 * ConfigCenter don't reach the next test. Keys come from hex() and b64() rather than literals.
 * Results are read back from the static lists that the SDK fills: reported events, committed
 * actions and errors.
 */
package com.qq.ads.comm.plugin.util;

import static com.qq.ads.comm.plugin.util.GdtTestSupport.b64;
import static com.qq.ads.comm.plugin.util.GdtTestSupport.hex;
import static com.qq.ads.comm.plugin.util.GdtTestSupport.reported;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.util.Pair;

import com.qq.e.comm.plugin.SdkExample;
import com.qq.e.comm.plugin.ad.ActionQueue;
import com.qq.e.comm.plugin.ad.AdSlot;
import com.qq.e.comm.plugin.config.ConfigCenter;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.core.config.ConfigStore;
import com.qq.e.comm.plugin.data.AdConfig;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdPosType;
import com.qq.e.comm.plugin.report.ReportHelper;
import com.qq.e.comm.plugin.stat.EventAdInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

// Jobs 1 and 2: which sources serve a position, and what of the server's answer is kept and for how long.
@RunWith(RobolectricTestRunner.class)
public class GdtAdChoiceTest {
    /**
     * The store that GdtContext holds after start(). Tests write a position switch into it for
     * each position they use.
     */
    private ConfigStore config;

    @Before
    public void start() {
        // This must run before the config is read, so the field points at a store that has just
        // been cleared.
        GdtTestSupport.start();
        config = GdtContext.getInstance().getConfig();
    }

    /**
     * Builds a native unified ad for posId whose ad config has the marker "ready", and switches
     * the position on with 1 under "app". Tests then break one condition at a time to see which
     * source drops out.
     */
    private AdData nativeAd(String posId) {
        AdData data = new AdData();
        data.appId = "app";
        data.posId = posId;
        data.uniqueId = posId + "-1";
        data.adType = AdPosType.NATIVEUNIFIEDAD;
        data.adConfig = new AdConfig();
        data.adConfig.marker = "ready";
        // Writing 1 here is what gives the full chain [3, 10]. A later put for the same position
        // replaces this value.
        config.put("app", posId, 1);
        return data;
    }

    @Test
    public void anEligibleNativeAdIsAskedOfTheNativeSourceFirst() {
        // When every condition holds, the chain is source 3 and then source 10, in that order.
        assertEquals(Arrays.asList(3, 10), new ArrayList<>(SdkExample.sources(nativeAd("p1"))));
    }

    @Test
    public void theCloudSwitchAndTheFiltersDecideTheChain() throws Exception {
        AdData off = nativeAd("p2");
        // The value 0 turns the position off, and the chain is then empty, without even source 10.
        config.put("app", "p2", 0);
        assertTrue(SdkExample.sources(off).isEmpty());

        AdData viaCentre = nativeAd("p3");
        // The value 20001 is not a switch by itself. The test expects the chain to follow the
        // ConfigCenter entry with the same key, whose value 1 turns the position on again.
        config.put("app", "p3", 20001);
        ConfigCenter.getInstance().put("app", "20001", 1);
        assertEquals(Arrays.asList(3, 10), new ArrayList<>(SdkExample.sources(viaCentre)));

        AdData noConfig = nativeAd("p4");
        // With no ad config, only source 10 remains.
        noConfig.adConfig = null;
        assertEquals(Arrays.asList(10), new ArrayList<>(SdkExample.sources(noConfig)));

        AdData tooNew = nativeAd("p5");
        // A minimum version one above the SDK's own, together with setting hex(2) at 1, also drops
        // source 3.
        tooNew.adConfig.minVersion = GdtContext.SdkInfo.VERSION + 1;
        GdtContext.getInstance().getSettings().put(hex(2), 1);
        assertEquals(Arrays.asList(10), new ArrayList<>(SdkExample.sources(tooNew)));

        AdData unmarked = nativeAd("p6");
        // A null marker on its own is enough to drop source 3.
        unmarked.adConfig.marker = null;
        assertEquals(Arrays.asList(10), new ArrayList<>(SdkExample.sources(unmarked)));

        AdData server = nativeAd("p7");
        // extInfo nests an object under b64(162) and then b64(163). With the position's b64(191)
        // entry at centre key 20002, whose value is 2, the chain becomes [2, 10], mediaChannel
        // becomes 2 and event 9411106 is reported.
        server.extInfo = new JSONObject().put(b64(162), new JSONObject().put(b64(163), new JSONObject().put("k", 1))).toString();
        config.put(b64(191), "p7", 20002);
        ConfigCenter.getInstance().put("app", "20002", 2);
        assertEquals(Arrays.asList(2, 10), new ArrayList<>(SdkExample.sources(server)));
        assertEquals(2, server.mediaChannel);
        assertTrue(reported(9411106));
    }

    /**
     * Builds a successful answer: hex(0xaa) is 0, and under hex(0xa0) a map keyed by posId holds
     * the ads array under hex(208).
     */
    private static JSONObject answer(String posId, JSONArray ads) throws Exception {
        return new JSONObject().put(hex(0xaa), 0).put(hex(0xa0), new JSONObject().put(posId, new JSONObject().put(hex(208), ads)));
    }

    @Test
    public void anAppAdWhoseAppIsInstalledIsTakenOutAndItsActionQueued() throws Exception {
        // Registers the package with Robolectric's package manager, so receive() sees it as
        // installed.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        JSONObject plain = new JSONObject().put("title", "kept");
        // An app ad whose hex(0xbf) object names the installed package. Its b64(0x70) value
        // "open-app" is what the test expects to be queued.
        JSONObject appAd = new JSONObject().put(hex(0x91), 1000).put(b64(0xa0), 1).put(b64(0x70), "open-app")
                .put(hex(0xbf), new JSONObject().put(hex(0xaa), installed.packageName));

        List<JSONObject> kept = SdkExample.receive(answer("p8", new JSONArray().put(plain).put(appAd)),
                new AdSlot("p8", AdPosType.NATIVEUNIFIEDAD));

        // Only the plain ad is kept. The app ad is removed, its action is committed as
        // ("open-app", 2), and event 100202 is reported.
        assertEquals(1, kept.size());
        assertEquals("kept", kept.get(0).getString("title"));
        assertEquals(Arrays.asList(new Pair<>("open-app", 2)), ActionQueue.committed);
        assertTrue(reported(100202));
    }

    @Test
    public void aFailedAnswerGivesNoAdsAndItsCode() throws Exception {
        AdSlot slot = new AdSlot("p9", AdPosType.SPLASH);
        // A non-zero hex(0xaa), here 3, gives no ads and records 3 in ReportHelper.errors.
        assertTrue(SdkExample.receive(new JSONObject().put(hex(0xaa), 3), slot).isEmpty());
        assertEquals(Arrays.asList(3), ReportHelper.errors);
        EventAdInfo info = new EventAdInfo();
        // The second code tells the fault: 2002 when there is no position map, 2003 when the map
        // lacks p9, 2004 with the position's own b64(0xd5) code (here 7), and 2005 with a null
        // array when the list is empty.
        assertEquals(new Pair<>(5004, 2002), AdPluginUtil.parseAdArray(new JSONObject(), "p9", info, false).second);
        assertEquals(new Pair<>(5004, 2003), AdPluginUtil.parseAdArray(answer("other", new JSONArray()), "p9", info, false).second);
        JSONObject refused = new JSONObject().put(hex(0xa0), new JSONObject().put("p9", new JSONObject().put(b64(0xd5), 7)));
        assertEquals(new Pair<>(7, 2004), AdPluginUtil.parseAdArray(refused, "p9", info, false).second);
        Pair<JSONArray, Pair<Integer, Integer>> empty = AdPluginUtil.parseAdArray(answer("p9", new JSONArray()), "p9", info, false);
        assertNull(empty.first);
        assertEquals(new Pair<>(5004, 2005), empty.second);
    }

    @Test
    public void anAdExpiresItsValidDurationAfterItTookEffect() {
        // Moves Robolectric's clock forward before any time is read.
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        AdInfo ad = new AdInfo();
        // With a valid duration of 30 minutes and time correction on, an ad that took effect 10
        // minutes ago is still valid (10 < 30). One that took effect 40 minutes ago has expired
        // (40 > 30).
        ad.validDuration = 30;
        ad.timeCorrection = true;
        ad.effectTime = System.currentTimeMillis() - Duration.ofMinutes(10).toMillis();
        assertFalse(SdkExample.isExpired(ad));
        ad.effectTime = System.currentTimeMillis() - Duration.ofMinutes(40).toMillis();
        assertTrue(SdkExample.isExpired(ad));
    }

    @Test
    public void withoutItsOwnDurationAnAdTakesThePositionsThenTheCentresThenTheDefault() {
        AdInfo ad = new AdInfo();
        ad.appId = "app";
        ad.posId = "p10";
        ad.adType = AdPosType.SPLASH;
        // With no duration of its own and nothing configured, the timeout is elapsedRealtime plus
        // the default of 1560 minutes.
        assertEquals(Duration.ofMinutes(1560).toMillis(), AdPluginUtil.getTimeoutMillis(ad) - SystemClock.elapsedRealtime());
        // A position value of 45 under b64(0x82) is used directly as 45 minutes.
        config.put(b64(0x82), "p10", 45);
        assertEquals(Duration.ofMinutes(45).toMillis(), AdPluginUtil.getTimeoutMillis(ad) - SystemClock.elapsedRealtime());
        // 20003 is instead resolved through the ConfigCenter entry with that key, so the timeout
        // becomes 5 minutes.
        config.put(b64(0x82), "p10", 20003);
        ConfigCenter.getInstance().put("app", "20003", 5);
        assertEquals(Duration.ofMinutes(5).toMillis(), AdPluginUtil.getTimeoutMillis(ad) - SystemClock.elapsedRealtime());
    }
}
