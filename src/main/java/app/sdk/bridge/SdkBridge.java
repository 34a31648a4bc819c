/*
 * Routes the game's calls to the host app's services: device and config queries, permissions,
 * notifications, agreement pages, analytics, the ad layer, pay, sign-in and the real-name check,
 * the update check, web pages and the game-server calls. initContext must run first, because most
 * methods use the activity or application context it stores, and it also installs the account
 * hooks. UI work goes through the main-looper handler. When the activity field has been cleared on
 * destroy, page-opening calls fall back to the foreground activity through front(), or do nothing.
 */
package app.sdk.bridge;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigManager;
import com.garmelio.RealNameAuth;
import com.jh.wxdj.mi.R;
import com.melvodor.register.RegisterActivity;
import com.talmetec.tracking.AnalyticsTracker;
import com.brinotix.analytics.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import SdkRoot.app.prompt.idcard.IdCardValidator;
import account.login.session.state.LoginState;
import app.core.core.device.DeviceInfo;
import app.core.core.device.common.ChannelConfig;
import app.core.util.runtime.net.AdRegistry;
import app.core.util.runtime.net.IpCityLocator;
import app.ads.core.base.AdPositions;
import app.core.util.runtime.support.Logger2;
import app.launch.AppGlobals;
import app.sdk.config.Constants;
import app.sdk.core.agreement.manager.AgreementManager;
import app.sdk.core.core.config.ConfigStore;
import app.core.util.runtime.common.PrefsStore;
import sdk.core.base.common.auth.AuthRegistry;
import sdk.core.base.common.auth.action.AuthAction;
import sdk.core.base.feature.event.EventCenter;
import sdk.game.account.base.AccountBaseActivity;

/**
 * The game's host facade: GameActivity forwards the game's calls here. Results go back to the game
 * as return values, through a ResultCallback, or posted on EventBus (ActionArgs, GameAdEvent).
 * Ads run through the app's ad layer (AdPositions); native (message) ads show in their templates.
 */
public class SdkBridge implements DefaultLifecycleObserver {
    private static final String TAG = "SdkBridge";
    /**
     * Used both for the system request and for the direct onRequestPermissionsResult call, so one
     * result handler in the activity serves both paths.
     */
    public static final int PERMISSION_REQUEST_CODE = 1;

    public interface ExitCallback {
        void onExit();
    }

    public interface ResultCallback {
        void onResult(boolean result, String info);
    }

    private static SdkBridge instance;

    /**
     * Created lazily under the class lock. The one instance holds the key, ad flag, update and
     * deep-link state for all of the game's calls.
     */
    public static synchronized SdkBridge getInstance() {
        if (instance == null) {
            instance = new SdkBridge();
        }
        return instance;
    }

    /**
     * Main-looper handler: delayed key changes, ad opens and closes, notifications and update
     * answers all run on the UI thread through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by initContext and cleared by onDestroy. Methods that need a live activity check it for
     * null and skip their work or fall back to front().
     */
    private Activity activity;
    /**
     * Application context, set once by initContext. The device, network and notification queries
     * throw NullPointerException if called before that.
     */
    private Context context;
    private ExitCallback exitCallback;
    private boolean keyEnable = true;
    /**
     * The delayed key change still waiting to run, kept so a later setKeyEnable can cancel it.
     */
    private Runnable pendingKey;
    private int hideAdFlag;
    private boolean forceUpdate;
    private boolean updateWinHidden;
    private final HashMap<String, String> deeplinkParams = new HashMap<>();

    public void initContext(Activity activity) {
        this.activity = activity;
        // The application context is kept apart from the activity so queries still work after the
        // activity is cleared.
        this.context = activity.getApplicationContext();
        // the game's getIp/getCity read what this lookup stores
        IpCityLocator.getInstance().load();
        // initAccount must come after the activity is stored, because RealNameAuth.init receives
        // that activity.
        initAccount();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Only the destroyed owner is cleared, so an older activity's destroy does not clear a
        // newer activity stored by a later initContext.
        if (owner == activity) {
            activity = null;
        }
    }

    private void unavailable(String method) {
        Logger2.log(TAG, method, " is not available in this build");
    }

    // ---- key gating and exit ----

    public boolean getKeyEnable() {
        return keyEnable;
    }

    /** Sets whether key events reach the game, at once or after delayMs; a newer call cancels a pending one. */
    public void setKeyEnable(final boolean enable, long delayMs) {
        // Example: setKeyEnable(true, 500) followed within 500 ms by setKeyEnable(false, 0) leaves
        // keys off; the first change never runs.
        if (pendingKey != null) {
            handler.removeCallbacks(pendingKey);
            pendingKey = null;
        }
        if (delayMs <= 0) {
            keyEnable = enable;
            return;
        }
        pendingKey = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a later call does not try to remove a runnable that has
                // already run.
                pendingKey = null;
                keyEnable = enable;
            }
        };
        handler.postDelayed(pendingKey, delayMs);
    }

    /** Whether keys are wanted while the game is in front (they come back after each resume). */
    public boolean isKey() {
        // Always true, whatever setKeyEnable has set.
        return true;
    }

    public void setExitCallBack(ExitCallback callback) {
        exitCallback = callback;
    }

    public boolean isSupportExit() {
        return true;
    }

    /** Ends the game: the channel SDK is told, the host stops the engine through the exit callback, then the activity and the process end. */
    public void applicationExit() {
        // Order matters: Process.killProcess ends the process at once, so the channel SDK, the
        // exit callback and finish must all come before it.
        com.cyvelia.SdkBridge.exitGame();
        if (exitCallback != null) {
            exitCallback.onExit();
        }
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /** The channel SDK's exit dialog. */
    public void openExitGame() {
        com.cyvelia.SdkBridge.showExitTip(true);
    }

    // ---- system, device and config queries ----

    public String getAndroidId() {
        return DeviceInfo.getInstance().getAndroidId();
    }

    public String getWifiSSID() {
        return DeviceInfo.getInstance().getWifiSsid();
    }

    public String getOaid() {
        return DeviceInfo.getInstance().getSdkDeviceId();
    }

    public String getImei() {
        DeviceInfo info = DeviceInfo.getInstance();
        // imei and deviceUuid are filled lazily. An empty value triggers one load before
        // returning, and the value may still be empty afterwards.
        if (TextUtils.isEmpty(info.imei)) {
            info.loadDeviceInfo();
        }
        return info.imei;
    }

    public String getUuid() {
        DeviceInfo info = DeviceInfo.getInstance();
        if (TextUtils.isEmpty(info.deviceUuid)) {
            info.loadDeviceInfo();
        }
        return info.deviceUuid;
    }

    public String getChannel() {
        return ChannelConfig.call().channel;
    }

    public String getVerName() {
        try {
            // Returns "" only when the package manager cannot find the app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getPkgName() {
        return context.getPackageName();
    }

    public String getAppName() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** 0: no network, 1: wifi, 2: mobile or other. */
    public int getNetState() {
        // Example: a connected wifi network gives 1, a connected mobile or other network gives 2,
        // and no active network or a disconnected one gives 0.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return 0;
        }
        return network.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public int getCurBatteryLev() {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity property is the charge in percent, 0 to 100; the method returns 0 when the
        // battery service is missing.
        return battery == null ? 0 : battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream's current volume step, not a percentage; its range depends on the
        // device's maximum for that stream.
        return audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public String getOpenGLVersion() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null ? "" : am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public String getAssetsFileData(String fileName) {
        // Reads the named file from the app's assets through AdRegistry with the application
        // context.
        return AdRegistry.readAsset(fileName, context);
    }

    public String getIp() {
        // Reads what the lookup started in initContext has stored.
        return IpCityLocator.getInstance().getIp();
    }

    public String getCity() {
        return IpCityLocator.getInstance().getCity();
    }

    public String getConfigValue(String key) {
        // getConfigValue, getConfigVigameValue and getCustomSwitch all read the same ConfigStore
        // keys, so one key gives one value through all three.
        return ConfigStore.getInstance().getValue(key);
    }

    public String getConfigVigameValue(String key) {
        return ConfigStore.getInstance().getValue(key);
    }

    public String getCustomSwitch(String key) {
        return ConfigStore.getInstance().getValue(key);
    }

    public String getHostUrl(String key, String defaultUrl) {
        // defaultUrl is returned when the store has no value for key.
        return ConfigStore.getInstance().getValueOrDefault(key, defaultUrl);
    }

    public String nativeGetConfigString() {
        return ConfigManager.getDefaultValue();
    }

    /** The deep-link parameters the game was started with, as a JSON object. */
    public String getLaunchOption() {
        // With no parameters stored this is "{}".
        return new JSONObject(deeplinkParams).toString();
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        // Adds to the stored parameters without clearing them, so a repeated key keeps the newest
        // value.
        deeplinkParams.putAll(params);
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setHideAdFlag(int flag) {
        // The flag is passed to every ad open call and box call below.
        hideAdFlag = flag;
    }

    // ---- permissions, toast, vibration, notifications ----

    public boolean grantedPermission(String permission) {
        // Checks the app's own pid and uid, so it works with the application context and needs no
        // activity.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the comma-separated permissions with request code 1; the answer reaches the game
     * through GameActivity.onRequestPermissionsResult. When all are granted already, the answer is
     * given at once.
     */
    public void requestPermissions(String permissions) {
        // Without an activity nothing is asked and the game gets no answer.
        if (activity == null || TextUtils.isEmpty(permissions)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        // Example: "a, ,b" gives names [a, b]; entries are trimmed, and blank ones are dropped.
        for (String permission : permissions.split(",")) {
            if (!permission.trim().isEmpty()) {
                list.add(permission.trim());
            }
        }
        String[] names = list.toArray(new String[0]);
        int[] results = new int[names.length];
        boolean allGranted = true;
        for (int i = 0; i < names.length; i++) {
            results[i] = grantedPermission(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        // Before API 23 permissions are granted at install, so the current states, denied ones
        // included, are answered at once. For an empty list allGranted stays true, and the game
        // gets empty arrays immediately.
        if (allGranted || Build.VERSION.SDK_INT < 23) {
            activity.onRequestPermissionsResult(PERMISSION_REQUEST_CODE, names, results);
        } else {
            activity.requestPermissions(names, PERMISSION_REQUEST_CODE);
        }
    }

    public void showToast(String text) {
        // Prefers the activity so the toast follows its theme, and falls back to the application
        // context once the activity is gone.
        Toast.makeText(activity != null ? activity : context, text, Toast.LENGTH_SHORT).show();
    }

    public void shockPhone() {
        // Vibrates for 200 ms through shockPhoneTime.
        shockPhoneTime(200L);
    }

    public void shockPhoneTime(long time) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without the VIBRATE permission nothing happens and no error is given.
        if (vibrator != null && grantedPermission(Manifest.permission.VIBRATE)) {
            vibrator.vibrate(time);
        }
    }

    /** Shows a notification with the given id and text after delay milliseconds; a tap opens the app with the extras. */
    public void notifyNotification(final int id, final String content, long delay, final int type, final HashMap<String, String> extras) {
        // The delay is measured on the main looper, and negative delays are clamped to 0. The
        // notification is built only when the delay passes, so it is lost if the process ends
        // before then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String channelId = context.getPackageName();
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= 26) {
                    // API 26 and later need a channel. Its id is the package name, and the same
                    // channel is created on every call, so all notifications share it.
                    nm.createNotificationChannel(new NotificationChannel(channelId, getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(context, channelId);
                } else {
                    builder = new Notification.Builder(context);
                }
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            launch.putExtra(key, extras.get(key));
                        }
                    }
                    // The id doubles as the PendingIntent request code, so notifications with
                    // different ids keep their own extras. For the same id, FLAG_UPDATE_CURRENT
                    // replaces the extras and notify replaces the shown notification.
                    builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                }
                int icon = context.getApplicationInfo().icon;
                // Falls back to a system icon when the app has none, since a notification must
                // have a small icon.
                builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                        .setContentTitle(getAppName()).setContentText(content).setAutoCancel(true);
                nm.notify(id, builder.build());
            }
        }, Math.max(0L, delay));
    }

    public boolean openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (activity == null) {
            // Starting an activity from the application context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (activity != null ? activity : context).startActivity(intent);
        // Always true; a failure to start the settings page is not caught here.
        return true;
    }

    // ---- agreement and privacy pages (also opened from the privacy prompt before the game runs) ----

    private Activity front() {
        if (activity != null) {
            return activity;
        }
        // Used when the game's activity is gone, for example for pages opened from the privacy
        // prompt before the game runs. Returns null when no activity is current.
        return AppGlobals.currentActivity == null ? null : AppGlobals.currentActivity.get();
    }

    private void openAgreement(boolean privacy) {
        Activity page = front();
        if (page == null) {
            // With no activity to show on, the agreement page is not opened and nothing is
            // reported.
            return;
        }
        if (privacy) {
            AgreementManager.getInstance().openPrivacyPolicy(page, 0);
        } else {
            AgreementManager.getInstance().openServiceAgreement(page, 0);
        }
    }

    public void openUserAgreement() {
        openAgreement(false);
    }

    public void openUserAgreementByWeb() {
        openAgreement(false);
    }

    public void openUserAgreementNoCompany() {
        openAgreement(false);
    }

    public void openPrivacyPolicy() {
        openAgreement(true);
    }

    // ---- analytics ----

    public void TJCustomEvent(String eventName) {
        AnalyticsTracker.logEvent(eventName);
    }

    public void TJCustomEvent(String eventName, String value) {
        AnalyticsTracker.logEventWithValue(eventName, value);
    }

    public void TJCustomEvent(String eventName, HashMap<String, String> params) {
        AnalyticsTracker.logEventWithMap(eventName, params);
    }

    public void TJEventValue(String eventName, HashMap<String, String> params, int value) {
        AnalyticsTracker.logEventValue(eventName, params, value);
    }

    public void TJPay(double money, double coins, int source) {
        AnalyticsTracker.recordPaymentSimple(money, coins, source);
    }

    public void TJPayAndBuy(double money, String itemName, int amount, double itemPrice, int source) {
        AnalyticsTracker.recordPayment(money, itemName, amount, itemPrice, source);
    }

    public void reportPayResult(String uuid, int payType, int rmb, int diamond) {
        // rmb becomes the payment amount, diamond the coins and payType the source.
        AnalyticsTracker.recordPaymentSimple(rmb, diamond, payType);
    }

    public void TJChargeResult(String result) {
        // The result text itself is logged as the event name.
        AnalyticsTracker.logEvent(result);
    }

    public void bonus(String name, int coins, double price, int channel) {
        AnalyticsTracker.recordBonus(name, coins, price, channel);
    }

    public void bonus(double coins, int source) {
        AnalyticsTracker.recordBonusSimple(coins, source);
    }

    public void use(String name, int coins, double price) {
        AnalyticsTracker.recordItemUse(name, coins, price);
    }

    public void buy(String name, int coins, double price) {
        AnalyticsTracker.recordPurchase(name, coins, price);
    }

    public void startLevel(String level) {
        AnalyticsTracker.trackLevelStart(level);
    }

    public void finishLevel(String level, String info) {
        AnalyticsTracker.trackLevelFinish(level, info);
    }

    public void failLevel(String level, String reason) {
        AnalyticsTracker.trackLevelFail(level, reason);
    }

    public void onPageStart(String pageName) {
        AnalyticsTracker.trackPageStart(pageName);
    }

    public void onPageEnd(String pageName) {
        AnalyticsTracker.trackPageEnd(pageName);
    }

    public void profileSignIn(String userId, String provider) {
        // Mind the order: the tracker takes the provider before the user id, the reverse of this
        // method's parameters.
        AnalyticsTracker.signInProfile(provider, userId);
    }

    public void profileSignOff() {
        AnalyticsTracker.signOffProfile();
    }

    public void setAccountId(String accountId) {
        AnalyticsManager.getInstance().setAccountId(accountId);
    }

    public void setTjParameter(String parameter) {
        AnalyticsManager.getInstance().trackCustomParameter(parameter);
    }

    /** Sets the analytics common parameters from a JSON object. */
    public void setCommonParameter(String parameter) {
        try {
            JSONObject json = new JSONObject(parameter);
            HashMap<String, Object> params = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Values keep their JSON types, so a nested object stays a JSONObject. Invalid
                // JSON is only logged and sets nothing.
                params.put(key, json.get(key));
            }
            AnalyticsManager.getInstance().trackCommonParameter(params);
        } catch (JSONException e) {
            Logger2.log(TAG, "setCommonParameter: ", e);
        }
    }

    // ---- ads: the ad layer opens the game's positions ----

    private void noFill(String adName) {
        // Posted on the calling thread to tell the game at once that the position has no ad.
        EventBus.getDefault().post(new GameAdEvent(adName, 0, "", "", "", "", 1, 3, Constants.Flags.DEFAULT_MODE, "", false));
    }

    private AdPositions ads() {
        AdPositions ads = AdPositions.getInstance();
        // start receives the context before every use, so ad queries do not depend on an earlier
        // open.
        ads.start(context);
        return ads;
    }

    public void openAd(final String adName) {
        // The activity is read when the posted lambda runs, not when openAd is called, so it may
        // be null by then.
        handler.post(() -> ads().open(activity, adName, hideAdFlag, null));
    }

    /**
     * This rectangle form never opens an ad; the game always gets the no-fill event.
     */
    public void openAd(String adName, int x, int y, int width, int height) { noFill(adName); }
    /**
     * y and the limit are passed as 0.
     */
    public void openYsAd(String adName, int x, int width, int height) { openYsAdLimitSize(adName, x, 0, width, height, 0); }
    public void openYsAdLimitSize(String adName, int x, int y, int width, int height, int limit) {
        handler.post(() -> ads().openBox(activity, adName, hideAdFlag, x, y, width, height));
    }
    public void showMsgAD(String adName, String info) { openAd(adName); }
    public boolean isAdReady(String adName) { return ads().isReady(context, adName); }
    public boolean isAdTypeExist(String adType) { return ads().typeExists(adType); }
    public boolean isAdBeOpenInLevel(String adName, int level) { return ads().opensInLevel(adName, level); }
    public int getBannerHeight(String adName) { return ads().getBannerHeight(adName); }

    public String getAdPositionParam(String adName, String key) {
        JSONObject position = ads().position(adName);
        // "" when the position is unknown or lacks the key.
        return position != null ? position.optString(key) : "";
    }

    public int getVideoLimitOpenNum() { return ads().videoOpensLeft(); }
    public void closeAd(final String adName) { handler.post(() -> ads().close(adName)); }
    public void closeAutoPos(String adName) { closeAd(adName); }
    public void closeMSGAD(String adName) { closeAd(adName); }
    public void openAutoPos(String adName) { openAd(adName); }
    public void exposure(String adName, String info) { unavailable("exposure"); }
    public void xyxAdClickExposure(boolean click, String info) { ads().reportNative(info, click); }
    public void updateADCfg() { ads().updateConfig(); }
    public void openDB() { unavailable("openDB"); }

    // ---- pay: orders go through the channel chooser to the channel SDK (adsdk.core.feature.pay.FeedAdManager) ----

    private boolean consumeOrderSwitch;

    private static adsdk.core.feature.pay.FeedAdManager payManager() {
        return adsdk.core.feature.pay.FeedAdManager.getInstance();
    }

    private void pay(int id, int price, int payType, String userData) {
        // Without an activity the order is dropped and nothing reaches the game.
        if (activity != null) {
            payManager().startPay(activity, id, price, payType, userData);
        }
    }

    /**
     * The short forms fill price 0, payType 0 and userData "" as needed, and all go through pay,
     * so all need an activity.
     */
    public void orderPay(int id) { pay(id, 0, 0, ""); }
    public void orderPay(int id, int price) { pay(id, price, 0, ""); }
    public void orderPay(int id, String userData) { pay(id, 0, 0, userData); }
    public void orderPay(int id, int price, String userData) { pay(id, price, 0, userData); }
    public void orderPay(int id, int price, int payType, String userData) { pay(id, price, payType, userData); }
    public void orderPay(int id, int price, String name, String desc, int payType, String userData, String extra1, String extra2) { pay(id, price, payType, userData); }
    public void orderPay(int id, int price, String name, String desc, int payType, String userData, String extra1, String extra2, String extra3) { pay(id, price, payType, userData); }
    /**
     * The map is sent as its JSON text in the userData slot, with id 0.
     */
    public void orderPay(HashMap<String, String> params) { pay(0, 0, 0, new JSONObject(params).toString()); }
    public void orderPay(int id, HashMap<String, String> params) { pay(id, 0, 0, new JSONObject(params).toString()); }
    /**
     * This form goes to the pay manager without the activity check.
     */
    public void orderPay(String info) { payManager().startPay(info); }
    public void orderPayWithType(int id, int price, int payType, String userData) { pay(id, price, payType, userData); }
    public boolean isPayReady() { return payManager().isReady(); }
    public boolean isBillingPointExist(String billingPoint) { return false; }
    public int getDefaultPayType() { return com.cyvelia.SdkBridge.getDefaultPayType2(); }
    public void setPayWxFirst() { com.cyvelia.SdkBridge.setDefaultPayType(10); }
    public void setPayZfbFirst() { com.cyvelia.SdkBridge.setDefaultPayType(11); }
    public String consumePayOrder(String orderId) { return payManager().consume(orderId); }
    public void replenishmentPayOrder() { payManager().reportPaidOrders(); }
    public void checkOrderId(String orderId) { payManager().reportOrder(orderId); }
    public void updateOrderState(String orderId) { payManager().closeOrder(orderId); }
    public void updateOrderStateV3(String orderInfo) { payManager().closeOrder(orderInfo); }
    public void getOrderData(String orderId) { payManager().reportOrder(orderId); }
    public void getOrderDataV3(String orderId) { payManager().reportOrder(orderId); }
    public void getLostOrderData() { payManager().reportLostOrders(); }
    public void getLostOrderDataV3() { payManager().reportLostOrders(); }
    public void getProdouctData() { unavailable("getProdouctData"); }
    public void getProdouctDataV3() { unavailable("getProdouctDataV3"); }
    public String getUnshippedOrderList() { return payManager().unshipped(); }
    /**
     * Posts on the caller's thread with code 26, then "0", then the pay manager's unshipped list.
     */
    public void getUnshippedOrderListInThread() { EventBus.getDefault().post(new ActionArgs(26, "0", getUnshippedOrderList())); }
    public boolean getConsumeOrderSwitch() { return consumeOrderSwitch; }
    /**
     * The switch is only stored and returned here; nothing in this class reads it.
     */
    public void setConsumeOrderSwitch(boolean enabled) { consumeOrderSwitch = enabled; }

    public void showPayFailDialog() {
        if (activity != null) {
            // Needs a live activity; the dialog shows the pay-failed text with one OK button that
            // closes it.
            new AlertDialog.Builder(activity).setMessage(R.string.pay_failed).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public String getDefaultFeeInfo() { return ""; }
    public String getDefaultFeeItem(int id) { return ""; }
    public String getFeeInfoByType(int type) { return ""; }
    public String getFeeItemByTypeAndId(int type, int id) { return ""; }
    /**
     * Reads the field named by the id from the last initGameConfig reply: id 3 reads field "3".
     * Gives 0 before initGameConfig has answered, or when that field is missing.
     */
    public int getGiftCtrlFlagUse(int id) { return GameServerRequest.lastNumber("initGameConfig", String.valueOf(id)); }
    public int getChargeStatus() { return 0; }
    public boolean CDKeyIsSupport() { return false; }
    public boolean redeemEnable() { return false; }
    /**
     * Both calls answer as code 14, with param, msg and destory taken from the reply.
     */
    public void useCDKey(String key) { GameServerRequest.call("useCDKey", CD_KEY, "key", key); }
    public void getDhmInfo(String code) { GameServerRequest.call("getDhmInfo", CD_KEY, "code", code); }

    // ---- account and real name: sign-in through the channel SDK (LoginState), the real-name check (RealNameAuth) ----

    private boolean authForceClose;

    /** The real-name check at the game's start: its auth page, the account that registration makes, youth mode. */
    private void initAccount() {
        // The auth registry's show request goes through openAuth, so setAuthForceClose also blocks
        // it.
        AuthRegistry.actionHandler = new AuthAction() {
            @Override
            public void show() {
                openAuth();
            }
        };
        // The account page's launch ignores the name and signs in. The result reaches the game as
        // code 2 with the flag and the info.
        AccountBaseActivity.accountLauncher = new AccountBaseActivity.Launcher() {
            @Override
            public void launch(String name) {
                loginAndGetUserInfo(0, new ResultCallback() {
                    @Override
                    public void onResult(boolean result, String info) {
                        EventBus.getDefault().post(new ActionArgs(2, result, info));
                    }
                });
            }
        };
        // The real-name check starts with the activity stored by initContext, which must be set by
        // then.
        new RealNameAuth().init(activity);
    }

    /**
     * type is not passed on; both forms run the same LoginState sign-in.
     */
    public void login(int type, ResultCallback callback) { LoginState.login(callback); }
    public void loginAndGetUserInfo(int type, ResultCallback callback) { LoginState.login(callback); }
    /**
     * Answers synchronously on the caller's thread with the current sign-in state.
     */
    public void getUserInfo(int key, ResultCallback callback) { callback.onResult(LoginState.isLoggedIn(), LoginState.getUserInfo()); }

    /** Opens the real-name page, unless the game closed it for good. */
    public void openAuth() {
        // Blocked after setAuthForceClose(true) until it is set to false again, and skipped while
        // no activity is stored.
        if (activity != null && !authForceClose) {
            activity.startActivity(new Intent(activity, RegisterActivity.class));
        }
    }

    /** 1 when the device's real-name check was answered, else 0. */
    public int authState() { return PrefsStore.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 208), false) ? 1 : 0; }

    /**
     * Checks the ID number; a refused one reaches the game with the check's message, a
     * well-formed one goes on to the device's real-name check.
     */
    public void certification(String name, String idCard) {
        // A passing number goes to EventCenter as result 1. A failing one posts code 24 with the
        // validator's message, so the game can show why it was refused.
        if (identityCardVerification(idCard)) {
            EventCenter.getInstance().notifyResult(1);
        } else {
            EventBus.getDefault().post(new ActionArgs(24, IdCardValidator.validateIdCard(idCard)));
        }
    }

    /**
     * The validator's message is compared with a stored constant. certification relies on this
     * comparison to tell a pass from a refusal.
     */
    public boolean identityCardVerification(String idCard) { return IdCardValidator.validateIdCard(idCard).equals(Base64DecryptUtils.decrypt(new byte[]{}, 253)); }
    public void setAuthForceClose(boolean flag) { authForceClose = flag; }
    public void closeAccount() { LoginState.logout(); }
    /**
     * The current level goes to the game as text under code 28, posted on the caller's thread.
     */
    public void getAccountLevel() { EventBus.getDefault().post(new ActionArgs(28, String.valueOf(LoginState.level))); }
    public boolean isSupportSocialAgent(int type) { return false; }
    public void share(HashMap<String, String> params) { unavailable("share"); }
    /**
     * Answers as USER_INFO, code 1, with result and info from the reply.
     */
    public void getWeChatInfo(int type) { GameServerRequest.call("getWeChatInfo", USER_INFO, "type", type); }

    // ---- update: the version check's answer goes to the game and shows the update dialog ----

    /** The request code of the web pages whose giveReward and jumpTo answers go to the game. */
    public static final int WEB_REQUEST = 0x7e0;
    /** The setting (a system property) that holds the update check's address. */
    public static final String UPDATE_URL = "update.url";
    /**
     * One UpdateManager is reused for every update answer, and its info and listener are replaced
     * each time.
     */
    private final app.module.update.update.ui.dialog.UpdateManager updater = new app.module.update.update.ui.dialog.UpdateManager();
    /**
     * The last update body; "" until getVerForNet has had an answer.
     */
    private String updateInfo = "";

    /**
     * Read when the update answer arrives, so it must be set before then to take effect.
     */
    public void setForceUpdate(boolean force) { forceUpdate = force; }
    /**
     * Once hidden, the dialog stays hidden for this instance's life, but the game still gets the
     * body.
     */
    public void hideUpdateWin() { updateWinHidden = true; }
    public String getUpdateInfo() { return updateInfo; }

    /** Asks the update address for the update info, a JSON object; the game gets it as requestApkUpdateCallUnity. */
    public void getVerForNet() {
        // The address comes from a JVM system property, not from ConfigStore; without it the check
        // is only logged as unavailable.
        String url = System.getProperty(UPDATE_URL, "");
        if (TextUtils.isEmpty(url)) {
            unavailable("getVerForNet");
            return;
        }
        // Each check uses a new OkHttp client. On failure only a log line is written, and the game
        // gets no answer.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull java.io.IOException e) {
                Logger2.log(TAG, "getVerForNet failed: ", e.getMessage());
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws java.io.IOException {
                // The body is read on OkHttp's thread and then handed to the main handler, because
                // onUpdateInfo may build a dialog.
                String body = response.body().string();
                handler.post(() -> onUpdateInfo(body));
            }
        });
    }

    /** The update dialog shows over the game unless hideUpdateWin hid it; the link the user turns away from goes to the game too. */
    private void onUpdateInfo(String body) {
        updateInfo = body;
        // The game gets the body as code 17 before the dialog decision, so it hears the answer
        // even when no dialog shows.
        EventBus.getDefault().post(new ActionArgs(17, body));
        Activity page = front();
        // No dialog without a page to show it on, or after hideUpdateWin.
        if (updateWinHidden || page == null) {
            return;
        }
        updater.info = new SdkRoot.core.sdk.module.ui.update.UpdateInfo(app.core.util.runtime.common.AdFlagReader.parseMap(body));
        // Uses forceUpdate as it stands when the answer arrives.
        updater.info.setForceUpdate(forceUpdate);
        // The link from the dialog also goes out as code 17, so the game's handler gets both the
        // body and the link on that code.
        updater.listener = link -> EventBus.getDefault().post(new ActionArgs(17, link));
        app.module.update.update.ui.dialog.UpdateHelper.showDialog(updater, page, updater.info, false);
    }

    // ---- web pages, store, links and downloads ----

    private void openWeb(String url, String title, boolean noTitle) {
        Activity page = front();
        if (page != null) {
            // Opened for a result with WEB_REQUEST. The host must forward onActivityResult here
            // for the page's message to reach the game.
            page.startActivityForResult(com.selnobex.WebActivity.newIntent(page, url, title, noTitle), WEB_REQUEST);
        }
    }

    /** A web page closed: the message of its giveReward or jumpTo goes to the game's message handler. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, and a WEB_REQUEST result with no message
        // posts nothing.
        String message = requestCode == WEB_REQUEST ? com.selnobex.WebActivity.pageMessage(resultCode, data) : null;
        if (message != null) {
            // Posted as a plain String, not as ActionArgs, so only String subscribers receive it.
            EventBus.getDefault().post(message);
        }
    }

    public void openUrl(String url) { openWeb(url, null, false); }
    public void openActivityWeb(String url, String title) { openWeb(url, title, false); }
    public void openClientCenter(String url, String title, boolean flag) { openWeb(url, title, flag); }
    /**
     * Opens the page without a title bar.
     */
    public void OpenWebGLGame(String url) { openWeb(url, null, true); }

    public void openInnerUrl(String url) {
        if (front() != null) {
            // front() is checked before use, so nothing opens when no activity is current.
            app.sdk.core.module.page.PageLauncher.getManager().openUrl(front(), url);
        }
    }

    public void openDialogWeb(String url, String title) {
        if (front() != null) {
            app.sdk.core.module.page.PageLauncher.getManager().startWebView(front(), url, title);
        }
    }

    public void openActivityNotice() { unavailable("openActivityNotice"); }
    public void openActivityPage() { unavailable("openActivityPage"); }
    public void openFeedback() { unavailable("openFeedback"); }
    public void openFeedback(String info) { unavailable("openFeedback"); }
    public void openFeedback(String info, String extra) { unavailable("openFeedback"); }

    /** The channel SDK's store page; without one, the store's page of the package. */
    public void openMarket(String packageName) {
        // openMarket2 reports whether the channel SDK handled the store page. Otherwise the
        // package's store page opens through DeviceInfoUtils, which is given the context first.
        if (!com.cyvelia.SdkBridge.openMarket2(packageName)) {
            com.app.util.DeviceInfoUtils.initialize(context);
            com.app.util.DeviceInfoUtils.openMarketPage(packageName);
        }
    }

    /**
     * marketName is not used; this behaves like openMarket.
     */
    public void openMarketPlus(String packageName, String marketName) { openMarket(packageName); }
    public void openAppraise() { com.cyvelia.SdkBridge.openAppraise2(); }
    public void openMoreGame() { com.cyvelia.SdkBridge.openMoreGame2(); }
    public boolean isMoreGameBtn() { return com.cyvelia.SdkBridge.isMoreGame2(); }
    public int getMarketType() { return com.cyvelia.SdkBridge.getMarketType2(); }
    public void openRank() { unavailable("openRank"); }
    public void sumbitRankData(String rankName, int value, int type, int extra, int flag) {
        // No Answer is given, so the reply is only kept in GameServerRequest and the game gets no
        // event.
        GameServerRequest.call("sumbitRankData", null, "rankName", rankName, "value", value, "type", type, "extra", extra, "flag", flag);
    }
    public void openMiniProgram(String programId, String path) { unavailable("openMiniProgram"); }

    /** Opens the customer-service link; the game hears whether it opened, as a JSON status and message. */
    public void openWxCustomer(String url, String corpId, ResultCallback callback) {
        // Counts as opened only when openDeepLink returned 1.
        boolean opened = openDeepLink(url) == 1;
        JSONObject answer = new JSONObject();
        try {
            // The first key gets "true" or "false"; the second gets the url only when it did not
            // open, otherwise "". The callback then runs synchronously on the caller's thread.
            answer.put(HexDecryptUtils.decrypt(new byte[]{}, 15), String.valueOf(opened));
            answer.put(HexDecryptUtils.decrypt(new byte[]{}, 81), opened ? "" : url);
        } catch (JSONException e) {
            Logger2.log(TAG, "openWxCustomer: ", e.getMessage());
        }
        callback.onResult(opened, answer.toString());
    }

    /** Opens the link in the app that handles it: 1 when one opened it, else 0. */
    public int openDeepLink(String link) {
        // initialize runs before each open so the helper has the context even if openMarket never
        // ran.
        com.app.util.DeviceInfoUtils.initialize(context);
        return com.app.util.DeviceInfoUtils.openLink(link) ? 1 : 0;
    }

    /** Downloads the file through the download queue. */
    public void downloadApp(String url) {
        // An empty or null url is ignored without telling the game.
        if (!TextUtils.isEmpty(url)) {
            app.core.util.runtime.event.DownloadQueue.getInstance(context).addDownload(new app.core.util.runtime.event.DownloadQueue.EmptyPlaceholder(url));
        }
    }

    public void openQuestionH5(String info) { unavailable("openQuestionH5"); }
    public void openQuestionnaire(String info) { unavailable("openQuestionnaire"); }
    public void openSurveyH5(String info) { unavailable("openSurveyH5"); }
    public void openIntegralActivity() { unavailable("openIntegralActivity"); }
    public void openNewIntegralActivity(String info) { unavailable("openNewIntegralActivity"); }
    public void openNewIntegralActivityV3(String info) { unavailable("openNewIntegralActivityV3"); }

    // ---- game-server features: each call goes to the game's server (GameServerRequest); its answer
    // comes back as the ActionArgs that GameActivity maps (code, then the answer's fields) ----

    private static final GameServerRequest.Answer USER_INFO = new GameServerRequest.Answer(1, "?result", "info");
    /**
     * Example: GAME_PARAM posts code 4 with param as text and coin as a number. CASH after a
     * failed call posts code 5 with -1, -1 and the failure text as msg.
     */
    private static final GameServerRequest.Answer GAME_PARAM = new GameServerRequest.Answer(4, "param", "#coin");
    private static final GameServerRequest.Answer CASH = new GameServerRequest.Answer(5, "#state", "#phase", "msg");
    private static final GameServerRequest.Answer INTEGRAL = new GameServerRequest.Answer(6, "state", "info");
    private static final GameServerRequest.Answer NET_CASH = new GameServerRequest.Answer(7, "#coinNum", "splashInfo", "msg");
    private static final GameServerRequest.Answer INVITE = new GameServerRequest.Answer(8, "#status", "num", "msg");
    private static final GameServerRequest.Answer HB_GROUP = new GameServerRequest.Answer(12, "#num", "id", "msg");
    private static final GameServerRequest.Answer QUESTION = new GameServerRequest.Answer(13, "param", "msg");
    private static final GameServerRequest.Answer CD_KEY = new GameServerRequest.Answer(14, "param", "msg", "destory");
    private static final GameServerRequest.Answer PVP = new GameServerRequest.Answer(15, "#status", "msg", "destory");
    private static final GameServerRequest.Answer SURVEY = new GameServerRequest.Answer(16, "flag", "msg");
    /**
     * No fields, so the game gets code 18 with no values. The reply is read back through
     * getAutoNodeInfo.
     */
    private static final GameServerRequest.Answer NODE_INFO = new GameServerRequest.Answer(18);
    private static final GameServerRequest.Answer USER_DATA = new GameServerRequest.Answer(23, "state", "#userModule", "msg");

    public void setGameSystemUrl(String url, String token) { GameServerRequest.setUrl(url, token); }
    public void gameSystemLogin(int code, String token, String pName, String sex, String vipLevel, int level, int hitCount, int winCount, int winType, HashMap<String, String> msg, String bigPic, String smallPic, String skin) {
        // The map is sent as JSON text in the msg string field, not as a nested object, the same
        // as the String form.
        gameSystemLogin(code, token, pName, sex, vipLevel, level, hitCount, winCount, winType, new JSONObject(msg).toString(), bigPic, smallPic, skin);
    }
    public void gameSystemLogin(int code, String token, String pName, String sex, String vipLevel, int level, int hitCount, int winCount, int winType, String msg, String bigPic, String smallPic, String skin) {
        GameServerRequest.call("gameSystemLogin", USER_INFO, "code", code, "token", token, "pName", pName, "sex", sex, "vipLevel", vipLevel, "level", level, "hitCount", hitCount, "winCount", winCount, "winType", winType, "msg", msg, "bigPic", bigPic, "smallPic", smallPic, "skin", skin);
    }
    public void gameSystemReport(int code, String accessToken, int lastLevel, int lastHit, int lastWinCount, HashMap<String, String> msg, String bigPic, String smallPic) {
        gameSystemReport(code, accessToken, lastLevel, lastHit, lastWinCount, new JSONObject(msg).toString(), bigPic, smallPic);
    }
    public void gameSystemReport(int code, String accessToken, int lastLevel, int lastHit, int lastWinCount, String msg, String bigPic, String smallPic) {
        GameServerRequest.call("gameSystemReport", USER_INFO, "code", code, "accessToken", accessToken, "lastLevel", lastLevel, "lastHit", lastHit, "lastWinCount", lastWinCount, "msg", msg, "bigPic", bigPic, "smallPic", smallPic);
    }
    public void gameSystemBind(String token, String account, String code, String encryptedData, String iv, int type) {
        GameServerRequest.call("gameSystemBind", USER_INFO, "token", token, "account", account, "code", code, "encryptedData", encryptedData, "iv", iv, "type", type);
    }
    public void getIntegralData() { GameServerRequest.call("getIntegralData", INTEGRAL); }
    public void reportIntegral(String info) { GameServerRequest.call("reportIntegral", INTEGRAL, "info", info); }
    /**
     * The last setNodeInfo reply as JSON text, or "" before one came.
     */
    public String getAutoNodeInfo() { return GameServerRequest.lastAnswer("setNodeInfo"); }
    public void setNodeInfo(String info) { GameServerRequest.call("setNodeInfo", NODE_INFO, "info", info); }
    public void getInviteInfo() { GameServerRequest.call("getInviteInfo", INVITE); }
    public void getInviteDevoteList(int page, int limit) { GameServerRequest.call("getInviteDevoteList", INVITE, "page", page, "limit", limit); }
    public void getInviteDrawList(int page, int limit) { GameServerRequest.call("getInviteDrawList", INVITE, "page", page, "limit", limit); }
    public void inviteShare() { GameServerRequest.call("inviteShare", INVITE); }
    public void inviteLogin() { GameServerRequest.call("inviteLogin", INVITE); }
    public void inviteVisit() { GameServerRequest.call("inviteVisit", INVITE); }
    public void inviteBindWX(String code, String encryptedData, String iv, String appid) {
        GameServerRequest.call("inviteBindWX", INVITE, "code", code, "encryptedData", encryptedData, "iv", iv, "appid", appid);
    }
    public void inviteADReport(int position) { GameServerRequest.call("inviteADReport", INVITE, "position", position); }
    public void invitePassReport(int inviteType) { GameServerRequest.call("invitePassReport", INVITE, "inviteType", inviteType); }
    public void inviteGetRankInfo() { GameServerRequest.call("inviteGetRankInfo", INVITE); }
    public void inviteWithDraw(int type, float money) { GameServerRequest.call("inviteWithDraw", INVITE, "type", type, "money", money); }
    public void cashMoney(int type, String openId, String name, float money, int channel) {
        GameServerRequest.call("cashMoney", CASH, "type", type, "openId", openId, "name", name, "money", money, "channel", channel);
    }
    public void netCashAwardCoins(int coins) { GameServerRequest.call("netCashAwardCoins", NET_CASH, "coins", coins); }
    public void netCashBindAL(String account) { GameServerRequest.call("netCashBindAL", NET_CASH, "account", account); }
    public void netCashBindWX(String code, String encryptedData, String iv, String appid) {
        GameServerRequest.call("netCashBindWX", NET_CASH, "code", code, "encryptedData", encryptedData, "iv", iv, "appid", appid);
    }
    public void netCashCustomWithDraw(String type, float money) { GameServerRequest.call("netCashCustomWithDraw", NET_CASH, "type", type, "money", money); }
    public void netCashEnterWallet() { GameServerRequest.call("netCashEnterWallet", NET_CASH); }
    public void netCashGetCoins() { GameServerRequest.call("netCashGetCoins", NET_CASH); }
    public void netCashGetNewWithDraw(String type, String info, float money) {
        GameServerRequest.call("netCashGetNewWithDraw", NET_CASH, "type", type, "info", info, "money", money);
    }
    public void netCashGetPiggly() { GameServerRequest.call("netCashGetPiggly", NET_CASH); }
    public void netCashGetPigglyInfo() { GameServerRequest.call("netCashGetPigglyInfo", NET_CASH); }
    public void netCashGetRecordRequire(String type) { GameServerRequest.call("netCashGetRecordRequire", NET_CASH, "type", type); }
    /**
     * This form sends amount; the float form below sends money under its own key.
     */
    public void netCashGetRequireWithDraw(String type, String info, int amount) {
        GameServerRequest.call("netCashGetRequireWithDraw", NET_CASH, "type", type, "info", info, "amount", amount);
    }
    public void netCashGetRequireWithDraw(String type, String info, float money) {
        GameServerRequest.call("netCashGetRequireWithDraw", NET_CASH, "type", type, "info", info, "money", money);
    }
    public void netCashGetUserInfo(String type, String info) { GameServerRequest.call("netCashGetUserInfo", NET_CASH, "type", type, "info", info); }
    public void netCashGetWithDrawConfig() { GameServerRequest.call("netCashGetWithDrawConfig", NET_CASH); }
    public void netCashLimitWithdraw(String type, int id, float money) {
        GameServerRequest.call("netCashLimitWithdraw", NET_CASH, "type", type, "id", id, "money", money);
    }
    /**
     * netCashLogin and netCashWXLogin answer with CASH, code 5, unlike the other netCash calls,
     * which use NET_CASH, code 7.
     */
    public void netCashLogin() { GameServerRequest.call("netCashLogin", CASH); }
    public void netCashQuickAward(int type, String info, int coins) {
        GameServerRequest.call("netCashQuickAward", NET_CASH, "type", type, "info", info, "coins", coins);
    }
    public void netCashWXLogin(String code, String encryptedData, String iv, String appid) {
        GameServerRequest.call("netCashWXLogin", CASH, "code", code, "encryptedData", encryptedData, "iv", iv, "appid", appid);
    }
    public void netCashWithDrawCoins(String type, int coins, float money) {
        GameServerRequest.call("netCashWithDrawCoins", NET_CASH, "type", type, "coins", coins, "money", money);
    }
    public void netCashWithdraw(String type, int id, float money) {
        GameServerRequest.call("netCashWithdraw", NET_CASH, "type", type, "id", id, "money", money);
    }
    public void getCashConfig() { GameServerRequest.call("getCashConfig", CASH); }
    public void pvpAdReport(int position) { GameServerRequest.call("pvpAdReport", PVP, "position", position); }
    public void pvpBindWX(String code, String encryptedData, String iv) {
        GameServerRequest.call("pvpBindWX", PVP, "code", code, "encryptedData", encryptedData, "iv", iv);
    }
    public void pvpGameStart(String info) { GameServerRequest.call("pvpGameStart", PVP, "info", info); }
    public void pvpLogin(String code, String encryptedData, String iv) {
        // pvpLogin answers with GAME_PARAM, code 4, unlike the other pvp calls, which use PVP,
        // code 15.
        GameServerRequest.call("pvpLogin", GAME_PARAM, "code", code, "encryptedData", encryptedData, "iv", iv);
    }
    public void pvpReceiveAward(String info) { GameServerRequest.call("pvpReceiveAward", PVP, "info", info); }
    public void pvpTicketReport(int type, int count) { GameServerRequest.call("pvpTicketReport", PVP, "type", type, "count", count); }
    public void pvpWithDraw(String info) { GameServerRequest.call("pvpWithDraw", PVP, "info", info); }
    public void pvpWithDrawList(int page, int limit) { GameServerRequest.call("pvpWithDrawList", PVP, "page", page, "limit", limit); }
    public void getHbGroupMsg(int type, String msg) { GameServerRequest.call("getHbGroupMsg", HB_GROUP, "type", type, "msg", msg); }
    /**
     * The last getHbGroupMsg reply as JSON text, or "" before one came.
     */
    public String getRedPacketSwitch() { return GameServerRequest.lastAnswer("getHbGroupMsg"); }
    public void getChatList() { GameServerRequest.call("getChatList", HB_GROUP); }
    /**
     * These calls pass no Answer: their replies are only stored, and the game gets no event.
     */
    public void getBlackConfig(String info) { GameServerRequest.call("getBlackConfig", null, "info", info); }
    public void getMailConfig(String info) { GameServerRequest.call("getMailConfig", null, "info", info); }
    public void getGameNoticeConfig() { GameServerRequest.call("getGameNoticeConfig", null); }
    public void getLoginNoticeConfig() { GameServerRequest.call("getLoginNoticeConfig", null); }
    public void gameHolidays() { GameServerRequest.call("gameHolidays", null); }
    public void getQuestionWinConfig() { GameServerRequest.call("getQuestionWinConfig", QUESTION); }
    /**
     * state from the last getQuestionWinConfig reply, read from the stored JSON even though
     * QUESTION does not map it; 0 before one came.
     */
    public int getQuestionResState() { return GameServerRequest.lastNumber("getQuestionWinConfig", "state"); }
    public void getSurveyVerForNet() { GameServerRequest.call("getSurveyVerForNet", SURVEY); }
    public void getSurveyWinConfig() { GameServerRequest.call("getSurveyWinConfig", SURVEY); }
    /**
     * state from the last getSurveyWinConfig reply; 0 before one came or when the field is
     * missing.
     */
    public int getSurveyResState() { return GameServerRequest.lastNumber("getSurveyWinConfig", "state"); }
    public void getReportUserData() { GameServerRequest.call("getReportUserData", USER_DATA); }
    public void reportUserData(String info) { GameServerRequest.call("reportUserData", USER_DATA, "info", info); }
    public void getUserSysInfo(String info) { GameServerRequest.call("getUserSysInfo", USER_DATA, "info", info); }
    /**
     * These calls only write an unavailable line to the log; the game gets no answer.
     */
    public void reportUserGameInfo(String name, String level, int job, String lastLogin, String jobName, String vipLevel, int rmb, int register, String ext) { unavailable("reportUserGameInfo"); }
    public void reportBalance(int type, int balance) { unavailable("reportBalance"); }
    public void reportAbTestAction(String action) { unavailable("reportAbTestAction"); }
    public void kafkaReport(int type, String data) { unavailable("kafkaReport"); }
    public void setALiYunUpData(String data) { unavailable("setALiYunUpData"); }
    public void setTrackArtifact(String artifact) { unavailable("setTrackArtifact"); }
    public void pullLaunchAppList(String info) { unavailable("pullLaunchAppList"); }
    public void requestXyxConfig(String info) { GameServerRequest.call("requestXyxConfig", null, "info", info); }
    /**
     * The last requestXyxConfig reply as JSON text, or "" before one came.
     */
    public String getXyxConfigString() { return GameServerRequest.lastAnswer("requestXyxConfig"); }
    public void initGameConfig(int type) { GameServerRequest.call("initGameConfig", null, "type", type); }
    public String getTasksActvitys() { return ""; }
    /**
     * Returns the text unchanged; no words are filtered.
     */
    public String wordFilter(String text) { return text; }
    public void wordFilterUpdate() { unavailable("wordFilterUpdate"); }
    public int getButtonType(int id) { return 0; }
    public String getNativeData(String key) {
        try {
            // The key must be a decimal integer; any other text returns "" rather than throwing.
            Object data = app.ads.base.core.NativeDispatchProxy.getInstance().getNativeData(Integer.parseInt(key));
            return data != null ? data.toString() : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
    public void setDomainType(int type) { unavailable("setDomainType"); }
    public void setGameName(String name) { unavailable("setGameName"); }
    public void setSceneName(String name) { unavailable("setSceneName"); }
    public void setLogFlag(boolean flag) { unavailable("setLogFlag"); }

    // ---- ids and switches that the server or channel config gives (not joined yet) ----

    public String getAppid() { return ""; }
    /**
     * Fixed values: ids give "", flags false and counts 0, whatever the config holds.
     */
    public String getAppKey() { return ""; }
    public String getPrjid() { return ""; }
    public String getLsn() { return ""; }
    public String getDnid() { return ""; }
    public String getImsi() { return ""; }
    public String getBuyChannel() { return ""; }
    public String getBuyUserId() { return ""; }
    public String getSignature() { return ""; }
    public int getIsHarmonyOs() { return 0; }
    public boolean getAuditSwitch() { return false; }
    public boolean isExistModule(String module) { return false; }
}
