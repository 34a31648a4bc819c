/*
 * Static bridge between the game and the SDK object returned by AdInfo.getSdk(), forwarding most
 * calls unchanged and relaying results back through native methods and two optional static
 * listeners. Login results go first to a native method, then to loginListener if one is set. Pay
 * results passed to reportResult reach payCallback before the SDK's sendResult. parseAndPay turns
 * one delimited string into the nine pay arguments. The two listener fields are the only state
 * kept here.
 */
package com.cyvelia;

import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.pelsalix.ads.AbstractAdController;

import java.util.HashMap;

import game.sdk.core.api.AdInfo;
import app.bootstrap.util.PayParams;
import app.sdk.core.base.internal.util.device.DeviceUtils;
import app.util.AdConstants;
import app.core.util.runtime.support.AdLogger;

public class SdkBridge {
    /**
     * Set by setPayCallback; while it is null, results go only to the SDK. Callers copy it into a
     * local before the null check, so a concurrent reset cannot slip in between check and call.
     */
    public static AdInfo.PayCallback payCallback;
    public static AdInfo.LoginListener loginListener;

    public static void setDefaultPayType(int payType) {
        AdInfo.getSdk().setDefaultPayType(payType);
    }

    public static int getDefaultPayType2() {
        return AdInfo.getSdk().getDefaultPayType();
    }

    public static void refreshSdk() {
        AdInfo.getSdk().refresh();
    }

    public static native void DIWFXW();

    public native static void FNKWjEEzUR(HashMap<String, String> hashMap);

    public native static void HYdfzYFLULnyEhJsG(String str);

    public static int getVersionCode() {
        return DeviceUtils.getSelfVersionCode(AdConstants.getApplication());
    }

    public static void openAccount() {
        AdInfo.getSdk().openAccount();
    }

    public static boolean openAppraise2() {
        return AdInfo.getSdk().openAppraise();
    }

    public static void setOrientation(int orientation) {
        AdInfo.getSdk().setOrientation(orientation);
    }

    public static void login() {
        // With no application, login returns silently and no listener is told.
        if (AdConstants.getApplication() == null) {
            return;
        }
        AdInfo.getSdk().login(new AdInfo.LoginListener() {
            @Override
            public void onSuccess(AbstractAdController abstractAdController) {
                String adId = abstractAdController.getAdId();
                // A null ad id skips the native call, but the listener below still gets the
                // success.
                if (adId != null) {
                    SdkBridge.lvMkvM(abstractAdController.getLevel(), adId);
                }
                AdInfo.LoginListener listener = SdkBridge.loginListener;
                if (listener != null) {
                    listener.onSuccess(abstractAdController);
                }
            }

            @Override
            public void onFailure(PayParams activityProvider) {
                // The failure is converted to a map for native code before the listener receives
                // the original object.
                SdkBridge.RwTYTE(PayParams.toMap(activityProvider));
                AdInfo.LoginListener listener = SdkBridge.loginListener;
                if (listener != null) {
                    listener.onFailure(activityProvider);
                }
            }
        });
    }

    public static boolean openMarket2(String gid) {
        return AdInfo.getSdk().openMarket(gid);
    }

    public native static void RwTYTE(HashMap<String, String> hashMap);

    public static void pay(String ct, String arg, int level, String page, String ext, String order, int sid, int vip, String thirdOrder) {
        AdInfo.getSdk().pay(ct, arg, level, page, ext, order, sid, vip, thirdOrder);
    }

    public static void reportResult(HashMap<String, String> result) {
        // The callback sees the result before the SDK's sendResult does, so a callback that throws
        // stops the SDK from being told.
        PayParams activityProvider = new PayParams(result);
        AdInfo.PayCallback callback = payCallback;
        if (callback != null) {
            callback.onResult(activityProvider);
        }
        AdInfo.getSdk().sendResult(activityProvider);
    }

    public native static void YoFBuVEgLNdNco(int eventId, int eventType, int sceneId, String page, String info);

    public static void showExitTip(boolean finish) {
        // Passing false does nothing; true always asks for dialog type 1.
        if (finish) {
            AdInfo.getSdk().showExitDialog(1);
        }
    }

    public static void showToast(final String toast) {
        AdLogger.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Toast must be shown on the main thread, and the context is looked up only when
                // the runnable runs.
                Toast.makeText(AdConstants.getContext(), toast, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static int getMarketType2() {
        return AdInfo.getSdk().getMarketType();
    }

    public static void openMoreGame2() {
        AdInfo.getSdk().openMoreGame();
    }

    public static boolean isExitGame2() {
        return AdInfo.getSdk().isExitGame();
    }

    // Splits the delimited order string into the nine pay() arguments; malformed input is ignored.
    public static void parseAndPay(String json) {
        // Strings of nine characters or fewer are dropped without a call to pay.
        if (json != null && json.length() > 9) {
            // The limit of -1 keeps trailing empty fields, so an empty last field still counts
            // toward the nine. Fields past the ninth are ignored.
            String[] split = json.split(Base64DecryptUtils.decrypt(new byte[]{52, 103, 61, 61, 10}, 156), -1);
            if (split.length >= 9) {
                try {
                    // Fields 2, 6 and 7 must be integers. A bad number throws
                    // NumberFormatException, which is swallowed along with anything pay throws, so
                    // bad input ends here without a pay call.
                    SdkBridge.pay(split[0], split[1], Integer.parseInt(split[2]), split[3], split[4], split[5], Integer.parseInt(split[6]), Integer.parseInt(split[7]), split[8]);
                } catch (Exception e) {
                }
            }
        }
    }

    public static void notifyResult(final int code) {
        AdLogger.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The code is posted to the main thread, so the SDK may get it after notifyResult
                // has returned.
                AdInfo.getSdk().sendNotify(code);
            }
        });
    }

    public static void notifyFailure() {
        AdInfo.PayCallback callback = payCallback;
        if (callback != null) {
            callback.onFail();
        }
        if (loginListener != null) {
            PayParams activityProvider = new PayParams();
            // The login listener gets an otherwise empty PayParams whose debug mode is -1, the
            // only field set here.
            activityProvider.setDebugMode(-1);
            loginListener.onFailure(activityProvider);
        }
    }

    public native static void lvMkvM(int adLevel, String adId);

    public static void exitGame() {
        AdInfo.getSdk().openExitGame();
    }

    public static boolean isMoreGame2() {
        return AdInfo.getSdk().isMoreGame();
    }

    public static void setPayCallback(AdInfo.PayCallback payCallback2) {
        // Passing null turns off result delivery to the game; the SDK still gets results in
        // reportResult.
        payCallback = payCallback2;
    }

    public static void setLoginListener(AdInfo.LoginListener listener) {
        loginListener = listener;
    }
}
