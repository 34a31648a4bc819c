/*
 * Routes application and activity lifecycle events from the host app to the ad modules held in
 * AdModules and to the FileCacheManager singleton. The application-level calls come in a set
 * order: attachBaseContext, then onCreateApp, then init with the SDK bridge. Each of these runs at
 * most once, guarded by its own static flag. onCreateApp registers lifecycle callbacks that
 * forward activity events, but those events are dropped until init has run, apart from the last
 * resumed activity, which init replays. A per-activity exclusion list read from an asset file
 * filters which activities the modules hear about.
 */
package app.ads.mediation.mediation.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.galriren.AnalyticsReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.mediation.sdk.ads.AdModules;
import app.ads.mediation.sdk.ads.ExecutorHolder;
import app.ads.mediation.sdk.ads.config.FinishCallback;
import app.ads.mediation.sdk.config.AppConfig;
import app.core.sdk.internal.main.GameSdkBridge;
import app.ads.mediation.sdk.util.AdConstants;
import app.core.util.runtime.support.Logger2;

/**
 * All state is static and unsynchronized, so the flags and pendingActivity assume calls arrive on
 * one thread, normally the main thread.
 */
public final class AdInfo {
    /**
     * Stays null until loadConfig finds the key in the asset; while it is null, shouldHandle
     * accepts every activity.
     */
    public static JSONArray excludedActivities;
    public static boolean initialized = false;
    public static GameSdkBridge sdkConfig;
    /**
     * Only the most recent activity resumed before init is kept; each earlier resume overwrites
     * it.
     */
    public static Activity pendingActivity = null;
    public static boolean created = false;
    public static boolean attached = false;

    public static void reloadModules() {
        // Calls reload on each module that is present, in a fixed order; missing modules are
        // skipped.
        if (AdModules.viewSupplier != null) AdModules.viewSupplier.reload();
        if (AdModules.interstitial != null) AdModules.interstitial.reload();
        if (AdModules.rewarded != null) AdModules.rewarded.reload();
        if (AdModules.splash != null) AdModules.splash.reload();
        if (AdModules.adManager != null) AdModules.adManager.reload();
        if (AdModules.banner != null) AdModules.banner.reload();
        if (AdModules.feed != null) AdModules.feed.reload();
    }

    public static void initAnalytics(final Context context) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 27),
                HexDecryptUtils.decrypt(new byte[]{}, 86));
        // The context argument is not passed on; only a log line and the analytics enabled check
        // run.
        AnalyticsReporter.checkEnabled();
    }

    public static void initSdk(final Context context) {
        FileCacheManager.getInstance().setEnabled(true);
        initAnalytics(context);
        // Interstitial setup needs a bridge that reports ready, so with a null bridge it is
        // skipped.
        if (AdInfo.sdkConfig != null) {
            if (AdInfo.sdkConfig.isReady()) {
                if (AdModules.interstitial != null) {
                    AdModules.interstitial.init(context);
                }
            }
        }
        // Rewarded setup is the reverse case: it runs when no bridge is set, and otherwise only if
        // rewardEnabled is true.
        if (AdModules.rewarded != null && (AdInfo.sdkConfig == null || AdInfo.sdkConfig.rewardEnabled)) {
            AdModules.rewarded.init(context);
        }
    }

    public static void attachBaseContext(Application application, Context context) {
        // A second call returns at once, so the modules never receive attachBaseContext twice.
        if (AdInfo.attached) {
            return;
        }
        AdInfo.attached = true;
        // MultiDex.install has to come first so that classes in secondary dex files can load
        // before the calls that follow.
        MultiDex.install(context);
        FileCacheManager.getInstance().applicationAttachBaseContext(application, context);
        ExecutorHolder.executor.attach(application);
        reloadModules();
        if (AdModules.viewSupplier != null) {
            AdModules.viewSupplier.attachBaseContext(application, context);
        }
        // Interstitial, rewarded and splash only get the base context when AdConstants.shouldInit
        // approves the application; the view supplier, ad manager and feed always get it.
        if (AdConstants.shouldInit(application)) {
            if (AdModules.interstitial != null) {
                AdModules.interstitial.attachBaseContext(application, context);
            }
            if (AdModules.rewarded != null) {
                AdModules.rewarded.attachBaseContext(application, context);
            }
            if (AdModules.splash != null) {
                AdModules.splash.attachBaseContext(application, context);
            }
            HubStage.setEnabled(0);
        }
        if (AdModules.adManager != null) {
            AdModules.adManager.attachBaseContext(application, context);
        }
        if (AdModules.feed != null) {
            AdModules.feed.attachBaseContext(application, context);
        }
    }

    // Returns false when the activity name matches an entry of the configured list.
    public static boolean shouldHandle(final String s) {
        // The name is lower-cased inside the loop, so if the list is null or empty the final log
        // prints it in its original case.
        String lowerCase = s;
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 195),
                HexDecryptUtils.decrypt(new byte[]{}, 51) + s);
        // A null or empty name, or a missing list, skips the loop and the method returns true.
        if (!TextUtils.isEmpty(s) && AdInfo.excludedActivities != null) {
            for (int i = 0; i < AdInfo.excludedActivities.length(); ++i) {
                try {
                    lowerCase = lowerCase.toLowerCase();
                    final String lowerCase2 = AdInfo.excludedActivities.getString(i).toLowerCase();
                    if (TextUtils.isEmpty(lowerCase2)) {
                        continue;
                    }
                    // The match works both ways: "ui.MainActivity" against the entry
                    // "mainactivity" is excluded because the name contains the entry, and
                    // "MainActivity" against "com.game.ui.mainactivity" is excluded because the
                    // entry contains the name.
                    if (!lowerCase.contains(lowerCase2) && !lowerCase2.contains(lowerCase)) {
                        continue;
                    }
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 126),
                            Base64DecryptUtils.decrypt(new byte[]{}, 217) + lowerCase);
                    return false;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 250),
                Base64DecryptUtils.decrypt(new byte[]{}, 101) + lowerCase);
        return true;
    }

    public static void onCreateApp(final Application application) {
        if (AdInfo.created) {
            return;
        }
        // The flag is set before any work, so a call made while this one is running returns at
        // once.
        AdInfo.created = true;
        Logger2.trace(Base64DecryptUtils.decrypt(new byte[]{}, 10),
                Base64DecryptUtils.decrypt(new byte[]{}, 217) + application);
        FileCacheManager.getInstance().applicationOnCreate(application);
        if (AdModules.viewSupplier != null) {
            AdModules.viewSupplier.attachApplication(application);
        }
        // As in attachBaseContext, only interstitial and rewarded depend on shouldInit here;
        // splash is attached regardless.
        if (AdConstants.shouldInit(application)) {
            if (AdModules.interstitial != null) {
                AdModules.interstitial.attachApplication(application);
            }
            if (AdModules.rewarded != null) {
                AdModules.rewarded.attachApplication(application);
            }
            HubStage.setEnabled(1);
        }
        if (AdModules.splash != null) {
            AdModules.splash.attachApplication(application);
        }
        if (AdModules.adManager != null) {
            AdModules.adManager.attachApplication(application);
        }
        if (AdModules.feed != null) {
            AdModules.feed.attachApplication(application);
        }
        if (AdModules.gateModule != null) {
            AdModules.gateModule.attachApplication(application);
        }
        // Loading the exclusion list before the callbacks are registered means the first activity
        // created is already filtered.
        loadConfig(application);
        // Only created, resumed, paused and destroyed are forwarded; the other callbacks have
        // empty bodies.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle bundle) {
                AdInfo.onCreate(activity);
            }

            @Override
            public void onActivityStarted(@NonNull final Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull final Activity activity) {
                AdInfo.onResume(activity);
            }

            @Override
            public void onActivityPaused(@NonNull final Activity activity) {
                AdInfo.onPause(activity);
            }

            @Override
            public void onActivityStopped(@NonNull final Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull final Activity activity) {
                AdInfo.onDestroy(activity);
            }
        });
    }

    /**
     * Has no body; started, save-state and stopped events have no effect on any module.
     */
    public static void onActivityStarted(final Activity activity) {
    }

    public static void onActivitySaveInstanceState(final Activity activity) {
    }

    public static void onLifecycleStopped(final Activity activity) {
    }

    public static void init(final Context context, @NonNull final GameSdkBridge gameSdkBridge) {
        if (AdInfo.initialized) {
            return;
        }
        // The bridge is stored before the modules are set up, so initSdk can read ready and
        // rewardEnabled from it.
        AdInfo.sdkConfig = gameSdkBridge;
        AdInfo.initialized = true;
        if (gameSdkBridge != null) {
            AppConfig.getInstance().setAppId(gameSdkBridge.getAppId());
        }
        FileCacheManager.getInstance().setAppId(gameSdkBridge.getAppId());
        if (pendingActivity != null) {
            // The file cache receives the pending activity before its own init runs.
            FileCacheManager.getInstance().setActivity(pendingActivity);
        }
        FileCacheManager.getInstance().init();
        if (AdModules.viewSupplier != null) {
            AdModules.viewSupplier.init(context);
        }
        // With a gate module present, the SDK setup runs once the gate reports it has finished.
        if (AdModules.gateModule != null) {
            // initSdk is deferred by going through onAttach from the gate's finish callback, so
            // interstitial and rewarded setup waits on the gate.
            AdModules.gateModule.setFinishCallback(new FinishCallback() {
                @Override
                public void onFinish() {
                    AdInfo.onAttach(context);
                }
            });
            AdModules.gateModule.init(context);
        } else {
            initSdk(context);
        }
        if (AdModules.splash != null) {
            AdModules.splash.init(context);
        }
        // The banner is only set up when the bridge enables it, whereas splash, feed and the ad
        // manager are always set up.
        if (AdModules.banner != null && gameSdkBridge.bannerEnabled) {
            AdModules.banner.init(context);
        }
        if (AdModules.feed != null) {
            AdModules.feed.init(context);
        }
        if (AdModules.adManager != null) {
            AdModules.adManager.init(context);
        }
        // Replay the activity that was resumed before initialization.
        if (pendingActivity != null) {
            // initialized is already true at this point, so onResume forwards the activity instead
            // of storing it again, and pendingActivity is cleared afterwards.
            onCreate(pendingActivity);
            onResume(pendingActivity);
            pendingActivity = null;
        }
    }

    public static void onCreate(final Activity activity) {
        // Activities created before init are not queued; only the last resumed one reaches the
        // modules, through the replay in init.
        if (AdInfo.initialized && activity != null && shouldHandle(activity.getLocalClassName())) {
            FileCacheManager.getInstance().activityOnCreate(activity);
            if (AdModules.viewSupplier != null) {
                AdModules.viewSupplier.onCreate(activity);
            }
            if (AdModules.interstitial != null) {
                AdModules.interstitial.onCreate(activity);
            }
            if (AdModules.rewarded != null) {
                AdModules.rewarded.onCreate(activity);
            }
            if (AdModules.splash != null) {
                AdModules.splash.onCreate(activity);
            }
            if (AdModules.adManager != null) {
                AdModules.adManager.onCreate(activity);
            }
            if (AdModules.banner != null) {
                AdModules.banner.onCreate(activity);
            }
            if (AdModules.feed != null) {
                AdModules.feed.onCreate(activity);
            }
        }
    }

    public static void onResume(final Activity activity) {
        if (!AdInfo.initialized) {
            // The activity is stored without a null check, so a null here overwrites any earlier
            // pending activity.
            AdInfo.pendingActivity = activity;
        } else if (AdInfo.initialized && activity != null && shouldHandle(activity.getLocalClassName())) {
            FileCacheManager.getInstance().activityOnResume(activity);
            if (AdModules.viewSupplier != null) {
                AdModules.viewSupplier.onResume(activity);
            }
            if (AdModules.interstitial != null) {
                AdModules.interstitial.onResume(activity);
            }
            if (AdModules.rewarded != null) {
                AdModules.rewarded.onResume(activity);
            }
            if (AdModules.splash != null) {
                AdModules.splash.onResume(activity);
            }
            if (AdModules.adManager != null) {
                AdModules.adManager.onResume(activity);
            }
            if (AdModules.banner != null) {
                AdModules.banner.onResume(activity);
            }
            if (AdModules.feed != null) {
                AdModules.feed.onResume(activity);
            }
        }
    }

    public static void onPause(final Activity activity) {
        // This uses the same filter as onCreate and onResume, so an excluded activity never gets
        // pause events either.
        if (AdInfo.initialized && activity != null && shouldHandle(activity.getLocalClassName())) {
            FileCacheManager.getInstance().activityOnPause(activity);
            if (AdModules.viewSupplier != null) {
                AdModules.viewSupplier.onPause(activity);
            }
            if (AdModules.interstitial != null) {
                AdModules.interstitial.onPause(activity);
            }
            if (AdModules.rewarded != null) {
                AdModules.rewarded.onPause(activity);
            }
            if (AdModules.splash != null) {
                AdModules.splash.onPause(activity);
            }
            if (AdModules.adManager != null) {
                AdModules.adManager.onPause(activity);
            }
            if (AdModules.banner != null) {
                AdModules.banner.onPause(activity);
            }
            if (AdModules.feed != null) {
                AdModules.feed.onPause(activity);
            }
        }
    }

    public static void onDestroy(Activity activity) {
        // Only the view supplier and the interstitial module receive destroy events; the file
        // cache and the other modules do not.
        if (AdInfo.initialized && activity != null && shouldHandle(activity.getLocalClassName())) {
            if (AdModules.viewSupplier != null) {
                AdModules.viewSupplier.onDestroy(activity);
            }
            if (AdModules.interstitial != null) {
                AdModules.interstitial.onDestroy(activity);
            }
        }
    }

    public static void loadConfig(final Context context) {
        // The asset is read as a string and parsed as one JSON object; on a parse error the stack
        // trace is printed and excludedActivities keeps its previous value.
        final String config = app.core.util.runtime.net.AdRegistry.readAsset(HexDecryptUtils.decrypt(new byte[]{}, 236), context);
        try {
            final JSONObject jsonObject = new JSONObject(config);
            if (jsonObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 147))) {
                AdInfo.excludedActivities = jsonObject.getJSONArray(HexDecryptUtils.decrypt(new byte[]{},
                        150));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void onNewIntent(final Activity activity, final Intent intent) {
        // Only the intent is forwarded; the activity argument is not passed on.
        if (AdModules.adManager != null) {
            AdModules.adManager.onNewIntent(intent);
        }
    }

    public static void onActivityResult(Activity activity, final int n, final int n2, final Intent intent) {
        if (AdModules.adManager != null) {
            // The ad manager receives the result first and the splash module second.
            AdModules.adManager.onActivityResult(activity, n, n2, intent);
        }
        if (AdModules.splash != null) {
            AdModules.splash.onActivityResult(activity, n, n2, intent);
        }
    }

    /**
     * Acts as the gate module's finish callback target; calling it again re-runs initSdk, since
     * that method has no guard of its own.
     */
    public static void onAttach(final Context context) {
        initSdk(context);
    }
}
