/*
 * Holds one AdPositions that turns the game's ad calls into AdInfo requests for its
 * MediationAdSource. The config is read on the first start, which open and isReady always run
 * first; a missing or unreadable asset leaves the empty config. Opening shows an ad already cached
 * in AdCacheManager or loads a new one, after checks for an unknown position, hidden ads and the
 * day limit. Daily show counts live in the ad_shows shared preferences, keyed by position name and
 * local date, and only countShow raises them.
 */
package app.ads.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.Consumer;

import ad.core.model.bean.AdCacheManager;
import app.ads.base.nativead.EmbeddedAdBox;
import app.ads.mediation.mediation.sdk.FileCacheManager;
import app.ads.mediation.sdk.ads.AdModules;
import app.core.util.runtime.net.AdRegistry;
import app.core.util.runtime.support.Logger2;

/**
 * The game's ad positions, from the asset ad_positions.json: each has a name (the game's), a type
 * (reward, fullscreen, interstitial, banner, splash, msg), the mediation unit id, and optionally
 * the lowest game level it opens in ("level") and how often it may be shown a day ("dayLimit").
 * "types" gives, for each type, the names of its load, open and close steps as the ad source
 * (AdSource) tells them apart. The game's ad calls run here; results reach the game as DisplayItems.
 */
public final class AdPositions {
    private static final String TAG = "AdPositions";
    private static final AdPositions instance = new AdPositions();
    public final MediationAdSource source = new MediationAdSource();
    /**
     * Starts empty, so lookups find nothing before start or when the asset can't be read.
     */
    private JSONObject config = new JSONObject();
    /**
     * The application context, which also marks that start has run; while it is null, countShow
     * does nothing.
     */
    private Context context;

    /** The hub's ad-manager slot: the hub's init sets the ad source up. */
    public static class HubModule extends AdModules.Module {
        @Override
        public void init(Context context) {
            instance.start(context);
        }
    }

    public static AdPositions getInstance() {
        return instance;
    }

    /** Reads the ad config and sets the ad source's SDK up, once. */
    public void start(Context context) {
        // Only the first call reads the config and loads the source; later calls just store the
        // application context again.
        boolean first = this.context == null;
        this.context = context.getApplicationContext();
        if (first) {
            updateConfig();
            source.loadAdSource(new AdSourceConfig(source.getName(), config.optString("appId")));
        }
    }

    public void updateConfig() {
        try {
            // On failure the previous config is kept, which is the empty one on the first start.
            config = new JSONObject(AdRegistry.readAsset("ad_positions.json", context));
        } catch (Exception e) {
            Logger2.log(TAG, "no ad config: ", e);
        }
    }

    public JSONObject position(String name) {
        JSONArray list = config.optJSONArray("positions");
        // Linear scan: when names repeat, the first matching position wins, and a config without
        // positions answers null.
        for (int i = 0; list != null && i < list.length(); i++) {
            if (name.equals(list.optJSONObject(i).optString("name"))) {
                return list.optJSONObject(i);
            }
        }
        return null;
    }

    private AdInfo request(JSONObject position, String step) {
        // The step name for the position's type is taken from the types object and becomes the
        // request's ad type.
        JSONObject steps = config.optJSONObject("types").optJSONObject(position.optString("type"));
        return new AdInfo(position, steps.optString(step));
    }

    private void step(AdInfo ad, String step) {
        // Re-stamps an existing request with another step of its type, so the same AdInfo moves
        // from load to open to close.
        ad.setAdType(config.optJSONObject("types").optJSONObject(ad.position.optString("type")).optString(step));
    }

    /**
     * Opens the position's ad on the activity: one that is loaded is shown, else one is loaded and
     * shown when ready. The game's hide-ad flag stops every kind but the reward video, and a
     * position shown dayLimit times today opens no more; both answer a failed result.
     */
    public void open(Activity activity, String name, int hideAdFlag, Consumer<Boolean> onEnd) {
        open(activity, name, hideAdFlag, onEnd, null);
    }

    /** Opens the position's native ad in a box at x, y of the given size (the game's embedded ad). */
    public void openBox(Activity activity, String name, int hideAdFlag, int x, int y, int width, int height) {
        open(activity, name, hideAdFlag, null, new int[]{x, y, width, height});
    }

    private void open(Activity activity, String name, int hideAdFlag, Consumer<Boolean> onEnd, int[] box) {
        // start runs first so the config exists even if the hub module never initialized.
        start(activity);
        JSONObject position = position(name);
        // An unknown position still gets a request carrying only its name, so the failure can
        // reach onEnd.
        AdInfo ad = position != null ? request(position, "load")
                : new AdInfo(new JSONObject(Collections.singletonMap("name", name)), "");
        ad.onEnd = onEnd;
        if (position == null) {
            ad.fail("1", "no ad position " + name);
        } else if (hideAdFlag != 0 && !"reward".equals(position.optString("type"))) {
            ad.fail("1", "ads hidden");
        } else if (remainingToday(position) == 0) {
            ad.fail("1", "day limit reached");
        } else {
            // A cached ad for the name replaces the new request and takes over its callback.
            AdInfo loaded = AdCacheManager.getInstance().find(name);
            if (loaded != null) {
                ad = loaded;
                ad.onEnd = onEnd;
            }
            // The activity is stored for the feed loader, which NativeDispatcher reads when it
            // loads.
            FileCacheManager.getInstance().setActivity(activity);
            AdHost host = new AdHost(activity);
            // The box goes only on a request not yet loaded; a cached loaded ad keeps whatever box
            // it had.
            if (box != null && !ad.loaded) {
                ad.box = new EmbeddedAdBox(ad, box[0], box[1], box[2], box[3]);
            }
            // Loaded ads, banners and splash ads go straight to show; the rest are loaded first,
            // with the host stored on the request.
            if (ad.loaded || ad.isBanner() || "splash".equals(position.optString("type"))) {
                show(ad, host);
            } else {
                ad.showOn = host;
                source.loadAD(ad);
            }
        }
    }

    void show(AdInfo ad, AdHost host) {
        ad.showOn = host;
        step(ad, "open");
        // Native ads take their open step through loadAD rather than openAD.
        if (ad.isNative()) {
            source.loadAD(ad);
        } else {
            source.openAD(ad, host);
        }
    }

    /** Takes the position's ad off the screen (banner) or drops the loaded one. */
    public void close(String name) {
        AdInfo ad = AdCacheManager.getInstance().find(name);
        if (ad != null) {
            step(ad, "close");
            // As with opening, a native ad's close step goes through loadAD.
            if (ad.isNative()) {
                source.loadAD(ad);
            } else {
                source.closeAD(ad);
            }
        }
    }

    /** Whether an ad is loaded for the position; when none is, a reward or full-screen one is loaded. */
    public boolean isReady(Context context, String name) {
        start(context);
        JSONObject position = position(name);
        if (position == null) {
            return false;
        }
        // Any cached ad counts as ready, whatever its state.
        if (AdCacheManager.getInstance().find(name) != null) {
            return true;
        }
        if ("reward".equals(position.optString("type")) || "fullscreen".equals(position.optString("type"))) {
            // Only reward and full-screen positions preload here; checkAD gets a fresh load
            // request, and this call still answers false.
            source.checkAD(request(position, "load"));
        }
        return false;
    }

    /** The game's own click on, or exposure of, the position's loaded native ad. */
    public void reportNative(String name, boolean click) {
        AdInfo ad = AdCacheManager.getInstance().find(name);
        if (ad != null) {
            source.baseMsgAgent.report(ad, click);
        }
    }

    public boolean typeExists(String type) {
        JSONArray list = config.optJSONArray("positions");
        for (int i = 0; list != null && i < list.length(); i++) {
            if (type.equals(list.optJSONObject(i).optString("type"))) {
                return true;
            }
        }
        return false;
    }

    public boolean opensInLevel(String name, int level) {
        JSONObject position = position(name);
        // A position without a level opens from level 0; an unknown position never opens.
        return position != null && level >= position.optInt("level", 0);
    }

    public int getBannerHeight(String name) {
        AdInfo ad = AdCacheManager.getInstance().find(name);
        // Answers 0 when no ad is cached for the name.
        return ad != null ? source.baseBannerAgent.getHeight(ad) : 0;
    }

    /**
     * How many reward videos may still be opened today (the first reward position's day limit),
     * or Integer.MAX_VALUE when that position has no day limit.
     */
    public int videoOpensLeft() {
        JSONArray list = config.optJSONArray("positions");
        for (int i = 0; list != null && i < list.length(); i++) {
            // Only the first reward position counts; for example, dayLimit 5 with 2 shows today
            // answers 3. With no reward position the answer is 0.
            if ("reward".equals(list.optJSONObject(i).optString("type"))) {
                int left = remainingToday(list.optJSONObject(i));
                return left < 0 ? Integer.MAX_VALUE : left;
            }
        }
        return 0;
    }

    /** The position's shows left today, or -1 when it has no day limit. */
    private int remainingToday(JSONObject position) {
        int limit = position.optInt("dayLimit", 0);
        // Example: dayLimit 4 with 6 shows counted today gives max(-2, 0) = 0; a dayLimit of 0,
        // below 0 or absent gives -1.
        return limit <= 0 ? -1 : Math.max(limit - counts().getInt(today(position.optString("name")), 0), 0);
    }

    /** Counts one show of the position today. */
    public void countShow(String name) {
        if (context != null) {
            String key = today(name);
            // Reads today's count and writes it back plus one, so each call adds exactly one to
            // today's key.
            counts().edit().putInt(key, counts().getInt(key, 0) + 1).apply();
        }
    }

    private SharedPreferences counts() {
        return context.getSharedPreferences("ad_shows", Context.MODE_PRIVATE);
    }

    private static String today(String name) {
        // The key is the name, "@" and the local date as yyyyMMdd, so counts start again at local
        // midnight under a new key.
        return name + "@" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** The adapter's banner count: how many banners show side by side, and the most it may. */
    public int getAdCount() {
        // Defaults to 1 when the config has no bannerCount.
        return config.optInt("bannerCount", 1);
    }

    public int getAdLimit() {
        // Defaults to 1 when the config has no bannerLimit.
        return config.optInt("bannerLimit", 1);
    }
}
