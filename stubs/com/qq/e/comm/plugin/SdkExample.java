/*
 * Example of the GDT ad SDK's part (the SDK itself is not rebuilt): the calls it makes of the
 * app's plug-in utilities in com.qq.ads.comm.plugin.util, one method a job. A run or test gives
 * the SDK's config, settings and ad material through the stand-ins' own calls.
 */
package com.qq.e.comm.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Pair;
import android.widget.ImageView;

import com.qq.ads.comm.plugin.util.AdPluginUtil;
import com.qq.ads.comm.plugin.util.AdStateUtil;
import com.qq.ads.comm.plugin.util.AdFlagUtil;
import com.qq.ads.comm.plugin.util.AutoRotationController;
import com.qq.ads.comm.plugin.util.BiddingHelper;
import com.qq.ads.comm.plugin.util.BitmapUtils;
import com.qq.ads.comm.plugin.util.DeviceUtil;
import com.qq.ads.comm.plugin.util.FileSizeFormatter;
import com.qq.ads.comm.plugin.util.ForegroundMonitor;
import com.qq.ads.comm.plugin.util.FullScreenUtil;
import com.qq.ads.comm.plugin.util.InstalledAppsHelper;
import com.qq.ads.comm.plugin.util.JsonWrapper;
import com.qq.ads.comm.plugin.util.OrientationLocker;
import com.qq.ads.comm.plugin.util.RateLimiter;
import com.qq.ads.comm.plugin.util.ReportPayloadBuilder;
import com.qq.ads.comm.plugin.util.SamplingHelper;
import com.qq.ads.comm.plugin.util.StringDigestUtils;
import com.qq.ads.comm.plugin.util.VendorIntentHelper;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.ad.AdSlot;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdRequestParams;
import com.qq.e.comm.plugin.player.PlayerHolder;
import com.qq.e.comm.plugin.stat.EventAdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.StatParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public final class SdkExample {
    private SdkExample() {
    }

    // Start: the SDK keeps the application and follows which of its pages is in front.
    public static void start(Context context) {
        GdtContext.getInstance().init(context);
        ForegroundMonitor.getInstance().attachContext(context.getApplicationContext());
    }

    // 1. The sources to ask for a position's ad, in order; none when the cloud switch is off.
    public static Deque<Integer> sources(AdData data) {
        AdStateUtil.saveAdStatus(data.getAppId(), data.getPosId(), data);
        if (!AdStateUtil.isAdEnabled(data.getAppId(), data.getPosId())) {
            return new LinkedList<>();
        }
        return AdStateUtil.getAdChain(data);
    }

    // 2. The ads of the server's answer for a slot that are worth showing; none on an error.
    public static List<JSONObject> receive(JSONObject response, AdSlot slot) {
        Pair<JSONArray, Pair<Integer, Integer>> parsed = AdPluginUtil.parseAdArray(response, slot.getPosId(),
                new EventAdInfo().setPosId(slot.getPosId()), false);
        return parsed.first == null ? new ArrayList<>() : AdPluginUtil.filterAdObjects(parsed.first, slot, slot.getPosId());
    }

    // 2. Whether a loaded ad may no longer be shown.
    public static boolean isExpired(AdInfo ad) {
        return AdPluginUtil.isExpired(AdPluginUtil.getTimeoutMillis(ad));
    }

    // 3. The flags and the encrypted device report that go with an ad request.
    public static JSONObject request(AdRequestParams params) throws JSONException {
        return new JSONObject().put("flags", AdFlagUtil.buildRequestFlags(params))
                .put("device", ReportPayloadBuilder.buildDeviceReport(params.getPosId()));
    }

    // 4. The bidding result of an ad: won, or lost with a reason code.
    public static void bidResult(AdInfo ad, IBidding bidding, String token, int price, int lossCode) {
        if (lossCode == 0) {
            BiddingHelper.reportBidSuccess(price, ad, token, new StatParams(), bidding);
        } else {
            BiddingHelper.reportBidResult(price, lossCode, token, token, ad, new StatParams(), bidding);
        }
    }

    // 5. The device is sampled once the SDK has its client seed; events go out within the rate.
    public static void sample(String clientSeed) {
        SamplingHelper.getInstance().recordSample(clientSeed);
    }

    public static boolean report(RateLimiter limiter, int eventId, AdInfo ad) {
        if (limiter.isRateLimited()) {
            return false;
        }
        EventDispatcher.report(eventId, ad);
        return true;
    }

    // 6. A full-screen video page: the SDK's player is attached, the page goes full screen with its
    // orientation locked and turns with the device; closing gives the page back as it was.
    public static final class FullScreenVideo {
        private final Activity activity;
        private final int savedFlags;
        private final OrientationLocker locker = new OrientationLocker();
        public final AutoRotationController rotation;

        public FullScreenVideo(Activity activity) {
            this.activity = activity;
            PlayerHolder.attach(activity).getController().activate();
            savedFlags = FullScreenUtil.getFullScreenFlags(activity);
            locker.lockOrientation(activity);
            FullScreenUtil.enterFullScreen(activity);
            rotation = new AutoRotationController(activity);
            rotation.setEnabled(true);
        }

        public void close() {
            rotation.setEnabled(false);
            rotation.release();
            locker.restoreOrientationSafely();
            FullScreenUtil.applyFullScreenFlags(activity, savedFlags);
        }
    }

    // 7. The device facts that go with a request, and the vendor app that may open an ad's URL.
    public static JSONObject deviceFacts(Context context) throws JSONException {
        Intent battery = DeviceUtil.getBatteryStatusIntent(context);
        return new JSONObject().put("charging", DeviceUtil.isBatteryCharging(battery))
                .put("plugged", DeviceUtil.isPluggedIn(battery))
                .put("operator", DeviceUtil.getOperatorType(context))
                .put("apps", InstalledAppsHelper.getInstalledAppIds());
    }

    public static Intent vendorIntent(Context context, String url) {
        return VendorIntentHelper.buildVendorIntent(context, url, VendorIntentHelper.getAllFlags());
    }

    // 8. A downloaded ad image shown sized to its view, and the file's description.
    public static Bitmap showImage(File file, ImageView view) {
        Bitmap bitmap = BitmapUtils.decodeFileToView(file, view);
        view.setImageBitmap(bitmap);
        return bitmap;
    }

    public static JSONObject describe(File file) {
        return new JsonWrapper().putString("digest", StringDigestUtils.fileDigest(file))
                .putString("size", FileSizeFormatter.formatSize(file.length()))
                .putInt("gif", BitmapUtils.isGif(file) ? 1 : 0).getJson();
    }
}
