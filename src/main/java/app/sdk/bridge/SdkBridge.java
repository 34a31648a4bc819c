package app.sdk.bridge;

import android.Manifest;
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

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigManager;
import com.talmetec.tracking.AnalyticsTracker;
import com.brinotix.analytics.AnalyticsManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.core.core.device.DeviceInfo;
import app.core.core.device.common.ChannelConfig;
import app.core.util.runtime.net.AdRegistry;
import app.core.util.runtime.net.IpCityLocator;
import app.core.util.runtime.support.Logger2;
import app.launch.AppGlobals;
import app.sdk.config.Constants;
import app.sdk.core.agreement.manager.AgreementManager;
import app.sdk.core.core.config.ConfigStore;

/**
 * The game's host facade: GameActivity forwards the game's calls here. Results go back to the game
 * as return values, through a ResultCallback, or posted on EventBus (ActionArgs, DisplayItem).
 * The ad, pay and account, and game-server calls are not joined yet: each answers
 * through its failure path (empty value, false, no fill, failed callback) or only logs the call.
 */
public class SdkBridge implements DefaultLifecycleObserver {
    private static final String TAG = "SdkBridge";
    public static final int PERMISSION_REQUEST_CODE = 1;

    public interface ExitCallback {
        void onExit();
    }

    public interface ResultCallback {
        void onResult(boolean result, String info);
    }

    private static SdkBridge instance;

    public static synchronized SdkBridge getInstance() {
        if (instance == null) {
            instance = new SdkBridge();
        }
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private Context context;
    private ExitCallback exitCallback;
    private boolean keyEnable = true;
    private Runnable pendingKey;
    private int hideAdFlag;
    private boolean forceUpdate;
    private boolean updateWinHidden;
    private final HashMap<String, String> deeplinkParams = new HashMap<>();

    public void initContext(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        // the game's getIp/getCity read what this lookup stores
        IpCityLocator.getInstance().load();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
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
                pendingKey = null;
                keyEnable = enable;
            }
        };
        handler.postDelayed(pendingKey, delayMs);
    }

    /** Whether keys are wanted while the game is in front (they come back after each resume). */
    public boolean isKey() {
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
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return 0;
        }
        return network.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public int getCurBatteryLev() {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return battery == null ? 0 : battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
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
        return AdRegistry.readAsset(fileName, context);
    }

    public String getIp() {
        return IpCityLocator.getInstance().getIp();
    }

    public String getCity() {
        return IpCityLocator.getInstance().getCity();
    }

    public String getConfigValue(String key) {
        return ConfigStore.getInstance().getValue(key);
    }

    public String getConfigVigameValue(String key) {
        return ConfigStore.getInstance().getValue(key);
    }

    public String getCustomSwitch(String key) {
        return ConfigStore.getInstance().getValue(key);
    }

    public String getHostUrl(String key, String defaultUrl) {
        return ConfigStore.getInstance().getValueOrDefault(key, defaultUrl);
    }

    public String nativeGetConfigString() {
        return ConfigManager.getDefaultValue();
    }

    /** The deep-link parameters the game was started with, as a JSON object. */
    public String getLaunchOption() {
        return new JSONObject(deeplinkParams).toString();
    }

    public void setDeeplinkParams(HashMap<String, String> params) {
        deeplinkParams.putAll(params);
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }

    // ---- permissions, toast, vibration, notifications ----

    public boolean grantedPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the comma-separated permissions with request code 1; the answer reaches the game
     * through GameActivity.onRequestPermissionsResult. When all are granted already, the answer is
     * given at once.
     */
    public void requestPermissions(String permissions) {
        if (activity == null || TextUtils.isEmpty(permissions)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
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
        if (allGranted || Build.VERSION.SDK_INT < 23) {
            activity.onRequestPermissionsResult(PERMISSION_REQUEST_CODE, names, results);
        } else {
            activity.requestPermissions(names, PERMISSION_REQUEST_CODE);
        }
    }

    public void showToast(String text) {
        Toast.makeText(activity != null ? activity : context, text, Toast.LENGTH_SHORT).show();
    }

    public void shockPhone() {
        shockPhoneTime(200L);
    }

    public void shockPhoneTime(long time) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && grantedPermission(Manifest.permission.VIBRATE)) {
            vibrator.vibrate(time);
        }
    }

    /** Shows a notification with the given id and text after delay milliseconds; a tap opens the app with the extras. */
    public void notifyNotification(final int id, final String content, long delay, final int type, final HashMap<String, String> extras) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String channelId = context.getPackageName();
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= 26) {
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
                    builder.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                }
                int icon = context.getApplicationInfo().icon;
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
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (activity != null ? activity : context).startActivity(intent);
        return true;
    }

    // ---- agreement and privacy pages (also opened from the privacy prompt before the game runs) ----

    private Activity front() {
        if (activity != null) {
            return activity;
        }
        return AppGlobals.currentActivity == null ? null : AppGlobals.currentActivity.get();
    }

    private void openAgreement(boolean privacy) {
        Activity page = front();
        if (page == null) {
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
        AnalyticsTracker.recordPaymentSimple(rmb, diamond, payType);
    }

    public void TJChargeResult(String result) {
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
                params.put(key, json.get(key));
            }
            AnalyticsManager.getInstance().trackCommonParameter(params);
        } catch (JSONException e) {
            Logger2.log(TAG, "setCommonParameter: ", e);
        }
    }

    // ---- ads (joined by the ad issue): nothing is ready, an open ends in a failed result ----

    private void noFill(String adName) {
        EventBus.getDefault().post(new DisplayItem(adName, 0, "", "", "", "", 1, 3, Constants.Flags.DEFAULT_MODE, "", false));
    }

    public void openAd(String adName) { noFill(adName); }
    public void openAd(String adName, int x, int y, int width, int height) { noFill(adName); }
    public void openYsAd(String adName, int x, int width, int height) { noFill(adName); }
    public void openYsAdLimitSize(String adName, int x, int y, int width, int height, int limit) { noFill(adName); }
    public void showMsgAD(String adName, String info) { noFill(adName); }
    public boolean isAdReady(String adName) { return false; }
    public boolean isAdTypeExist(String adType) { return false; }
    public boolean isAdBeOpenInLevel(String adName, int level) { return false; }
    public int getBannerHeight(String adName) { return 0; }
    public String getAdPositionParam(String adName, String key) { return ""; }
    public int getVideoLimitOpenNum() { return 0; }
    public void closeAd(String adName) { unavailable("closeAd"); }
    public void closeAutoPos(String adName) { unavailable("closeAutoPos"); }
    public void closeMSGAD(String adName) { unavailable("closeMSGAD"); }
    public void openAutoPos(String adName) { unavailable("openAutoPos"); }
    public void exposure(String adName, String info) { unavailable("exposure"); }
    public void xyxAdClickExposure(boolean click, String info) { unavailable("xyxAdClickExposure"); }
    public void updateADCfg() { unavailable("updateADCfg"); }
    public void openDB() { unavailable("openDB"); }

    // ---- pay (joined by the pay issue): nothing is paid ----

    public void orderPay(int id) { unavailable("orderPay"); }
    public void orderPay(int id, int price) { unavailable("orderPay"); }
    public void orderPay(int id, String userData) { unavailable("orderPay"); }
    public void orderPay(int id, int price, String userData) { unavailable("orderPay"); }
    public void orderPay(int id, int price, int payType, String userData) { unavailable("orderPay"); }
    public void orderPay(int id, int price, String name, String desc, int payType, String userData, String extra1, String extra2) { unavailable("orderPay"); }
    public void orderPay(int id, int price, String name, String desc, int payType, String userData, String extra1, String extra2, String extra3) { unavailable("orderPay"); }
    public void orderPay(HashMap<String, String> params) { unavailable("orderPay"); }
    public void orderPay(int id, HashMap<String, String> params) { unavailable("orderPay"); }
    public void orderPay(String info) { unavailable("orderPay"); }
    public void orderPayWithType(int id, int price, int payType, String userData) { unavailable("orderPayWithType"); }
    public boolean isPayReady() { return false; }
    public boolean isBillingPointExist(String billingPoint) { return false; }
    public int getDefaultPayType() { return 0; }
    public void setPayWxFirst() { unavailable("setPayWxFirst"); }
    public void setPayZfbFirst() { unavailable("setPayZfbFirst"); }
    public String consumePayOrder(String orderId) { return ""; }
    public void replenishmentPayOrder() { unavailable("replenishmentPayOrder"); }
    public void checkOrderId(String orderId) { unavailable("checkOrderId"); }
    public void updateOrderState(String orderId) { unavailable("updateOrderState"); }
    public void updateOrderStateV3(String orderInfo) { unavailable("updateOrderStateV3"); }
    public void getOrderData(String orderId) { unavailable("getOrderData"); }
    public void getOrderDataV3(String orderId) { unavailable("getOrderDataV3"); }
    public void getLostOrderData() { unavailable("getLostOrderData"); }
    public void getLostOrderDataV3() { unavailable("getLostOrderDataV3"); }
    public void getProdouctData() { unavailable("getProdouctData"); }
    public void getProdouctDataV3() { unavailable("getProdouctDataV3"); }
    public String getUnshippedOrderList() { return ""; }
    public void getUnshippedOrderListInThread() { unavailable("getUnshippedOrderListInThread"); }
    public boolean getConsumeOrderSwitch() { return false; }
    public void setConsumeOrderSwitch(boolean enabled) { unavailable("setConsumeOrderSwitch"); }
    public void showPayFailDialog() { unavailable("showPayFailDialog"); }
    public String getDefaultFeeInfo() { return ""; }
    public String getDefaultFeeItem(int id) { return ""; }
    public String getFeeInfoByType(int type) { return ""; }
    public String getFeeItemByTypeAndId(int type, int id) { return ""; }
    public int getGiftCtrlFlagUse(int id) { return 0; }
    public int getChargeStatus() { return 0; }
    public boolean CDKeyIsSupport() { return false; }
    public boolean redeemEnable() { return false; }
    public void useCDKey(String key) { unavailable("useCDKey"); }
    public void getDhmInfo(String code) { unavailable("getDhmInfo"); }

    // ---- account and real name (joined by the account issue): sign-in fails ----

    public void login(int type, ResultCallback callback) { callback.onResult(false, ""); }
    public void loginAndGetUserInfo(int type, ResultCallback callback) { callback.onResult(false, ""); }
    public void getUserInfo(int key, ResultCallback callback) { callback.onResult(false, ""); }
    public void openAuth() { unavailable("openAuth"); }
    public int authState() { return 0; }
    public void certification(String name, String idCard) { unavailable("certification"); }
    public boolean identityCardVerification(String idCard) { return false; }
    public void setAuthForceClose(boolean flag) { unavailable("setAuthForceClose"); }
    public void closeAccount() { unavailable("closeAccount"); }
    public void getAccountLevel() { unavailable("getAccountLevel"); }
    public boolean isSupportSocialAgent(int type) { return false; }
    public void share(HashMap<String, String> params) { unavailable("share"); }
    public void getWeChatInfo(int type) { unavailable("getWeChatInfo"); }

    // ---- update: the version check's answer goes to the game and shows the update dialog ----

    /** The request code of the web pages whose giveReward and jumpTo answers go to the game. */
    public static final int WEB_REQUEST = 0x7e0;
    /** The setting (a system property) that holds the update check's address. */
    public static final String UPDATE_URL = "update.url";
    private final app.module.update.update.ui.dialog.AdListener updater = new app.module.update.update.ui.dialog.AdListener();
    private String updateInfo = "";

    public void setForceUpdate(boolean force) { forceUpdate = force; }
    public void hideUpdateWin() { updateWinHidden = true; }
    public String getUpdateInfo() { return updateInfo; }

    /** Asks the update address for the update info, a JSON object; the game gets it as requestApkUpdateCallUnity. */
    public void getVerForNet() {
        String url = System.getProperty(UPDATE_URL, "");
        if (TextUtils.isEmpty(url)) {
            unavailable("getVerForNet");
            return;
        }
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull java.io.IOException e) {
                Logger2.log(TAG, "getVerForNet failed: ", e.getMessage());
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) throws java.io.IOException {
                String body = response.body().string();
                handler.post(() -> onUpdateInfo(body));
            }
        });
    }

    /** The update dialog shows over the game unless hideUpdateWin hid it; the link the user turns away from goes to the game too. */
    private void onUpdateInfo(String body) {
        updateInfo = body;
        EventBus.getDefault().post(new ActionArgs(17, body));
        Activity page = front();
        if (updateWinHidden || page == null) {
            return;
        }
        updater.info = new SdkRoot.core.sdk.module.ui.update.EmptyPlaceholder(app.core.util.runtime.common.AdFlagReader.parseMap(body));
        updater.info.setForceUpdate(forceUpdate);
        updater.listener = link -> EventBus.getDefault().post(new ActionArgs(17, link));
        app.module.update.update.ui.dialog.UpdateHelper.showDialog(updater, page, updater.info, false);
    }

    // ---- web pages, store, links and downloads ----

    private void openWeb(String url, String title, boolean noTitle) {
        Activity page = front();
        if (page != null) {
            page.startActivityForResult(com.selnobex.WebActivity.newIntent(page, url, title, noTitle), WEB_REQUEST);
        }
    }

    /** A web page closed: the message of its giveReward or jumpTo goes to the game's message handler. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = requestCode == WEB_REQUEST ? com.selnobex.WebActivity.pageMessage(resultCode, data) : null;
        if (message != null) {
            EventBus.getDefault().post(message);
        }
    }

    public void openUrl(String url) { openWeb(url, null, false); }
    public void openActivityWeb(String url, String title) { openWeb(url, title, false); }
    public void openClientCenter(String url, String title, boolean flag) { openWeb(url, title, flag); }
    public void OpenWebGLGame(String url) { openWeb(url, null, true); }

    public void openInnerUrl(String url) {
        if (front() != null) {
            app.sdk.core.module.page.FileCacheManager.getManager().openUrl(front(), url);
        }
    }

    public void openDialogWeb(String url, String title) {
        if (front() != null) {
            app.sdk.core.module.page.FileCacheManager.getManager().startWebView(front(), url, title);
        }
    }

    public void openActivityNotice() { unavailable("openActivityNotice"); }
    public void openActivityPage() { unavailable("openActivityPage"); }
    public void openFeedback() { unavailable("openFeedback"); }
    public void openFeedback(String info) { unavailable("openFeedback"); }
    public void openFeedback(String info, String extra) { unavailable("openFeedback"); }

    /** The channel SDK's store page; without one, the store's page of the package. */
    public void openMarket(String packageName) {
        if (!com.cyvelia.SdkBridge.openMarket2(packageName)) {
            com.app.util.DeviceInfoUtils.initialize(context);
            com.app.util.DeviceInfoUtils.launchViaBrandPackage(packageName);
        }
    }

    public void openMarketPlus(String packageName, String marketName) { openMarket(packageName); }
    public void openAppraise() { com.cyvelia.SdkBridge.openAppraise2(); }
    public void openMoreGame() { com.cyvelia.SdkBridge.openMoreGame2(); }
    public boolean isMoreGameBtn() { return com.cyvelia.SdkBridge.isMoreGame2(); }
    public int getMarketType() { return com.cyvelia.SdkBridge.getMarketType2(); }
    public void openRank() { unavailable("openRank"); }
    public void sumbitRankData(String rankName, int value, int type, int extra, int flag) { unavailable("sumbitRankData"); }
    public void openMiniProgram(String programId, String path) { unavailable("openMiniProgram"); }

    /** Opens the customer-service link; the game hears whether it opened, as a JSON status and message. */
    public void openWxCustomer(String url, String corpId, ResultCallback callback) {
        boolean opened = openDeepLink(url) == 1;
        JSONObject answer = new JSONObject();
        try {
            answer.put(HexDecryptUtils.decrypt(new byte[]{}, 15), String.valueOf(opened));
            answer.put(HexDecryptUtils.decrypt(new byte[]{}, 81), opened ? "" : url);
        } catch (JSONException e) {
            Logger2.log(TAG, "openWxCustomer: ", e.getMessage());
        }
        callback.onResult(opened, answer.toString());
    }

    /** Opens the link in the app that handles it: 1 when one opened it, else 0. */
    public int openDeepLink(String link) {
        com.app.util.DeviceInfoUtils.initialize(context);
        return com.app.util.DeviceInfoUtils.openLink(link) ? 1 : 0;
    }

    /** Downloads the file through the download queue. */
    public void downloadApp(String url) {
        if (!TextUtils.isEmpty(url)) {
            app.core.util.runtime.event.AdEvent2.getInstance(context).addAd(new app.core.util.runtime.event.AdEvent2.EmptyPlaceholder(url));
        }
    }

    public void openQuestionH5(String info) { unavailable("openQuestionH5"); }
    public void openQuestionnaire(String info) { unavailable("openQuestionnaire"); }
    public void openSurveyH5(String info) { unavailable("openSurveyH5"); }
    public void openIntegralActivity() { unavailable("openIntegralActivity"); }
    public void openNewIntegralActivity(String info) { unavailable("openNewIntegralActivity"); }
    public void openNewIntegralActivityV3(String info) { unavailable("openNewIntegralActivityV3"); }

    // ---- game-server features (joined by the game-server issue): no answer, empty values ----

    public void setGameSystemUrl(String url, String token) { unavailable("setGameSystemUrl"); }
    public void gameSystemLogin(int code, String token, String pName, String sex, String vipLevel, int level, int hitCount, int winCount, int winType, HashMap<String, String> msg, String bigPic, String smallPic, String skin) { unavailable("gameSystemLogin"); }
    public void gameSystemLogin(int code, String token, String pName, String sex, String vipLevel, int level, int hitCount, int winCount, int winType, String msg, String bigPic, String smallPic, String skin) { unavailable("gameSystemLogin"); }
    public void gameSystemReport(int code, String accessToken, int lastLevel, int lastHit, int lastWinCount, HashMap<String, String> msg, String bigPic, String smallPic) { unavailable("gameSystemReport"); }
    public void gameSystemReport(int code, String accessToken, int lastLevel, int lastHit, int lastWinCount, String msg, String bigPic, String smallPic) { unavailable("gameSystemReport"); }
    public void gameSystemBind(String token, String account, String code, String encryptedData, String iv, int type) { unavailable("gameSystemBind"); }
    public void getIntegralData() { unavailable("getIntegralData"); }
    public void reportIntegral(String info) { unavailable("reportIntegral"); }
    public String getAutoNodeInfo() { return ""; }
    public void setNodeInfo(String info) { unavailable("setNodeInfo"); }
    public void getInviteInfo() { unavailable("getInviteInfo"); }
    public void getInviteDevoteList(int page, int limit) { unavailable("getInviteDevoteList"); }
    public void getInviteDrawList(int page, int limit) { unavailable("getInviteDrawList"); }
    public void inviteShare() { unavailable("inviteShare"); }
    public void inviteLogin() { unavailable("inviteLogin"); }
    public void inviteVisit() { unavailable("inviteVisit"); }
    public void inviteBindWX(String code, String encryptedData, String iv, String appid) { unavailable("inviteBindWX"); }
    public void inviteADReport(int position) { unavailable("inviteADReport"); }
    public void invitePassReport(int inviteType) { unavailable("invitePassReport"); }
    public void inviteGetRankInfo() { unavailable("inviteGetRankInfo"); }
    public void inviteWithDraw(int type, float money) { unavailable("inviteWithDraw"); }
    public void cashMoney(int type, String openId, String name, float money, int channel) { unavailable("cashMoney"); }
    public void netCashAwardCoins(int coins) { unavailable("netCashAwardCoins"); }
    public void netCashBindAL(String account) { unavailable("netCashBindAL"); }
    public void netCashBindWX(String code, String encryptedData, String iv, String appid) { unavailable("netCashBindWX"); }
    public void netCashCustomWithDraw(String type, float money) { unavailable("netCashCustomWithDraw"); }
    public void netCashEnterWallet() { unavailable("netCashEnterWallet"); }
    public void netCashGetCoins() { unavailable("netCashGetCoins"); }
    public void netCashGetNewWithDraw(String type, String info, float money) { unavailable("netCashGetNewWithDraw"); }
    public void netCashGetPiggly() { unavailable("netCashGetPiggly"); }
    public void netCashGetPigglyInfo() { unavailable("netCashGetPigglyInfo"); }
    public void netCashGetRecordRequire(String type) { unavailable("netCashGetRecordRequire"); }
    public void netCashGetRequireWithDraw(String type, String info, int amount) { unavailable("netCashGetRequireWithDraw"); }
    public void netCashGetRequireWithDraw(String type, String info, float money) { unavailable("netCashGetRequireWithDraw"); }
    public void netCashGetUserInfo(String type, String info) { unavailable("netCashGetUserInfo"); }
    public void netCashGetWithDrawConfig() { unavailable("netCashGetWithDrawConfig"); }
    public void netCashLimitWithdraw(String type, int id, float money) { unavailable("netCashLimitWithdraw"); }
    public void netCashLogin() { unavailable("netCashLogin"); }
    public void netCashQuickAward(int type, String info, int coins) { unavailable("netCashQuickAward"); }
    public void netCashWXLogin(String code, String encryptedData, String iv, String appid) { unavailable("netCashWXLogin"); }
    public void netCashWithDrawCoins(String type, int coins, float money) { unavailable("netCashWithDrawCoins"); }
    public void netCashWithdraw(String type, int id, float money) { unavailable("netCashWithdraw"); }
    public void getCashConfig() { unavailable("getCashConfig"); }
    public void pvpAdReport(int position) { unavailable("pvpAdReport"); }
    public void pvpBindWX(String code, String encryptedData, String iv) { unavailable("pvpBindWX"); }
    public void pvpGameStart(String info) { unavailable("pvpGameStart"); }
    public void pvpLogin(String code, String encryptedData, String iv) { unavailable("pvpLogin"); }
    public void pvpReceiveAward(String info) { unavailable("pvpReceiveAward"); }
    public void pvpTicketReport(int type, int count) { unavailable("pvpTicketReport"); }
    public void pvpWithDraw(String info) { unavailable("pvpWithDraw"); }
    public void pvpWithDrawList(int page, int limit) { unavailable("pvpWithDrawList"); }
    public void getHbGroupMsg(int type, String msg) { unavailable("getHbGroupMsg"); }
    public String getRedPacketSwitch() { return ""; }
    public void getChatList() { unavailable("getChatList"); }
    public void getBlackConfig(String info) { unavailable("getBlackConfig"); }
    public void getMailConfig(String info) { unavailable("getMailConfig"); }
    public void getGameNoticeConfig() { unavailable("getGameNoticeConfig"); }
    public void getLoginNoticeConfig() { unavailable("getLoginNoticeConfig"); }
    public void gameHolidays() { unavailable("gameHolidays"); }
    public void getQuestionWinConfig() { unavailable("getQuestionWinConfig"); }
    public int getQuestionResState() { return 0; }
    public void getSurveyVerForNet() { unavailable("getSurveyVerForNet"); }
    public void getSurveyWinConfig() { unavailable("getSurveyWinConfig"); }
    public int getSurveyResState() { return 0; }
    public void getReportUserData() { unavailable("getReportUserData"); }
    public void reportUserData(String info) { unavailable("reportUserData"); }
    public void getUserSysInfo(String info) { unavailable("getUserSysInfo"); }
    public void reportUserGameInfo(String name, String level, int job, String lastLogin, String jobName, String vipLevel, int rmb, int register, String ext) { unavailable("reportUserGameInfo"); }
    public void reportBalance(int type, int balance) { unavailable("reportBalance"); }
    public void reportAbTestAction(String action) { unavailable("reportAbTestAction"); }
    public void kafkaReport(int type, String data) { unavailable("kafkaReport"); }
    public void setALiYunUpData(String data) { unavailable("setALiYunUpData"); }
    public void setTrackArtifact(String artifact) { unavailable("setTrackArtifact"); }
    public void pullLaunchAppList(String info) { unavailable("pullLaunchAppList"); }
    public void requestXyxConfig(String info) { unavailable("requestXyxConfig"); }
    public String getXyxConfigString() { return ""; }
    public void initGameConfig(int type) { unavailable("initGameConfig"); }
    public String getTasksActvitys() { return ""; }
    public String wordFilter(String text) { return text; }
    public void wordFilterUpdate() { unavailable("wordFilterUpdate"); }
    public int getButtonType(int id) { return 0; }
    public String getNativeData(String key) { return ""; }
    public void setDomainType(int type) { unavailable("setDomainType"); }
    public void setGameName(String name) { unavailable("setGameName"); }
    public void setSceneName(String name) { unavailable("setSceneName"); }
    public void setLogFlag(boolean flag) { unavailable("setLogFlag"); }

    // ---- ids and switches that the server or channel config gives (not joined yet) ----

    public String getAppid() { return ""; }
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
