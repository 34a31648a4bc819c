/*
 * Runs device real-name checks and launches youth-mode or guard screens once per process. A single
 * init call registers an EventCenter listener, then starts YouthModeActivity or schedules the
 * guard dialog. Each event the listener gets calls queryDeviceRealNameInfo. That method sends
 * device identifiers on a background task, passes the reply to processBody, which writes results
 * into PrefsStore, and then calls tryShowAuthDialog, which reads PrefsStore on the main thread to
 * decide whether to show the registered AuthAction. PrefsStore entries and the static inited flag
 * are the state these steps share.
 */
package com.garmelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.youthmode.YouthModeActivity;
import com.sysinfo.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import account.login.session.state.LoginState;
import app.launch.AppGlobals;
import app.sdk.core.core.config.ConfigStore;
import sdk.core.base.common.auth.AuthRegistry;
import sdk.core.base.feature.config.ModeConfig;
import sdk.core.base.feature.event.EventCenter;
import sdk.core.base.common.task.BackgroundTask;
import sdk.core.base.common.task.TaskExecutor;
import sdk.core.base.common.auth.action.AuthAction;
import sdk.core.base.common.net.HttpResponse;
import sdk.core.base.common.net.HttpRequester;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.Logger2;
import sdk.core.base.common.util.GameSdkBridge;
import app.core.util.runtime.support.MainHandler;
import sdk.core.guard.state.GuardDialog;
import sdk.core.guard.state.GuardState;

public class RealNameAuth {

    /**
     * Static, so once any instance has run init, later init calls on every instance in the process
     * return early.
     */
    public static boolean inited = false;

    private static final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 224);

    /**
     * Returns true only when the stored string equals the second compared value; an empty entry,
     * the first compared value or any other string gives false.
     */
    private boolean alreadyDeviceRealName() {
        String deviceRealAuthSuccess = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 189), "");
        if (deviceRealAuthSuccess.isEmpty()) return false;
        if (deviceRealAuthSuccess.equals(Base64DecryptUtils.decrypt(new byte[]{}, 186))) {
            return false;
        }
        return deviceRealAuthSuccess.equals(Base64DecryptUtils.decrypt(new byte[]{}, 103));
    }

    /**
     * A JSONException is swallowed, so the fields put before it are still sent. The JSON text is
     * then passed through GameSdkBridge.containers, and queryDeviceRealNameInfo appends the result
     * to a configured prefix.
     */
    private String getDeviceQueryParams() {
        JSONObject json = new JSONObject();
        try {
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 28), AppInfo.getCachedDeviceKey());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 9), AppInfo.getModel());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 218), AppInfo.getDeviceId2());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 14), AppInfo.getCachedBrand());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 78), AppInfo.getAndroidId());
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 130), AppInfo.getImei());
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 247), AppInfo.getFingerprint());
            // The last field is always sent as an empty string.
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 224), "");
        } catch (JSONException e) {
        }
        // Logs the raw identifiers before GameSdkBridge.containers is applied.
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 128) + json.toString());
        return GameSdkBridge.containers(json.toString());
    }

    /**
     * A null or empty body logs and returns without writing to PrefsStore.
     */
    private void processBody(String str) {
        if (str == null || str.isEmpty()) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 163));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            // org.json getString throws when the key is absent, so a reply without this field goes
            // to the catch block.
            String errorCode = jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 14));
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 11) + jsonObject);
            // Any code other than the expected value stops here, before any PrefsStore write.
            if (errorCode == null || errorCode.isEmpty() || !errorCode.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{
                        (byte) 197,
                        (byte) 189,
                        (byte) 201,
                        (byte) 228,
                        (byte) 136,
                        (byte) 231,
                        (byte) 128,
                        (byte) 233,
                        (byte) 135
                }, 160), HexDecryptUtils.decrypt(new byte[]{}, 19) + errorCode);
                return;
            }
            // An empty token leaves any stored token unchanged.
            String deviceRealAuthToken = jsonObject.getString(HexDecryptUtils.decrypt(new byte[]{}, 27));
            if (!(deviceRealAuthToken == null || deviceRealAuthToken.isEmpty())) {
                PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 231), deviceRealAuthToken);
            }
            // If getInt throws here (missing or non-numeric field), the token is already stored
            // but the int and the boolean are not.
            int age = jsonObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 136));
            PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 232), age);
            // Written last, so the flag is set only when every earlier step succeeded.
            PrefsStore.putBoolean(HexDecryptUtils.decrypt(new byte[]{}, 208), true);
        } catch (JSONException e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 118), Base64DecryptUtils.decrypt(new byte[]{}, 177) + e.toString());
        }
    }

    /**
     * The request goes out only while the checked PrefsStore entry is empty; any stored value
     * skips the network call.
     */
    private void queryDeviceRealNameInfo() {
        String deviceInfo = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 83), "");
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 76) + deviceInfo);
        if (deviceInfo != null && !deviceInfo.isEmpty()) {
            return;
        }
        // A missing config entry falls back to the second decoded string, which becomes the
        // prefix.
        String queryParams = ConfigStore.getInstance().getValueOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 17)) + getDeviceQueryParams();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 186) + queryParams);
        // The HTTP call runs inside the background task's onAdReady, off the thread that raised
        // the event.
        TaskExecutor.requestSession().containers(new BackgroundTask() {

            @Override
            public void onAdReady() {
                HttpResponse result = new HttpRequester().requestVerifyCode(queryParams, "");
                // Proceeds only on a non-null result with status 200; otherwise the failure is
                // logged, nothing is stored and no dialog check runs.
                if (result != null && result.requestVerifyCode() == 200) {
                    String body = result.getResponseBody();
                    RealNameAuth.this.processBody(body);
                    // Runs even if processBody returned early, so the check uses whatever values
                    // earlier runs left in PrefsStore.
                    RealNameAuth.this.tryShowAuthDialog();
                    return;
                }
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 118));
            }
        });
    }

    /**
     * Posts to the main handler because it is called from the background task and may show UI.
     */
    private void tryShowAuthDialog() {
        AppGlobals.mainHandler.post(new Runnable() {

            public void run() {
                boolean isLogin = LoginState.isLoggedIn();
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 76), Base64DecryptUtils.decrypt(new byte[]{}, 78) + RealNameAuth.this.alreadyDeviceRealName() + HexDecryptUtils.decrypt(new byte[]{}, 65) + isLogin);
                // Only for logged-in, verified users with a stored value of at least 18
                if (isLogin && RealNameAuth.this.alreadyDeviceRealName() && PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 208), 0) >= 18) {
                    // If no handler is registered the field is null and nothing is shown.
                    AuthAction authAction = AuthRegistry.actionHandler;
                    if (authAction != null) {
                        authAction.show();
                    }
                }
            }
        });
    }

    public void init(final Context context) {
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 232) + inited);
        // inited is set only after the listener is added, so this check prevents a second
        // registration.
        if (inited) return;
        // The result code passed to onResult is ignored; every event triggers a query attempt.
        EventCenter.getInstance().addListener(new EventCenter.ResultListener() {

            @Override
            public void onResult(int i) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 117));

                RealNameAuth.this.queryDeviceRealNameInfo();
            }
        });
        inited = true;
        boolean youthMode = ModeConfig.getInstance().isYouthMode();
        boolean needShow = ModeConfig.getInstance().isNeedShow();
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 90) + needShow + HexDecryptUtils.decrypt(new byte[]{}, 24) + youthMode);
        // Youth mode takes precedence: when it is on, the guard dialog is never scheduled by this
        // call.
        if (youthMode) {
            try {
                Intent intent = new Intent();
                intent.setClassName(context, YouthModeActivity.class.getName());
                // An Activity context can start the screen directly; passing 0, 0 removes the
                // transition animation.
                if (context instanceof Activity) {
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                } else {
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable tr) {
                // Launch failures are only printed; inited is already true, so init will not
                // retry.
                tr.printStackTrace();
            }
        } else if (!GuardState.isActive() && needShow) {
            // The context is captured by the Runnable and used 1000 ms later, so it must still be
            // usable then.
            MainHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        GuardDialog.getInstance().launch(context);
                    } catch (InterruptedException e) {
                        // An InterruptedException from launch is printed and the dialog is not
                        // shown.
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    }
}
