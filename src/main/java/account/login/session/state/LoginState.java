/*
 * Keeps the signed-in account as static state and queues sign-in callbacks until the channel SDK
 * answers. login enqueues a callback, registers the singleton as the SDK's listener and starts a
 * sign-in. onSuccess or onFailure then drains the queue through answer, so every queued callback
 * gets the same outcome. A success also notifies EventCenter with 0, while a failure clears the
 * account first.
 */
package account.login.session.state;

import com.pelsalix.ads.AbstractAdController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.util.PayParams;
import app.sdk.bridge.SdkBridge;
import game.sdk.core.api.AdInfo;
import sdk.core.base.feature.event.EventCenter;

/**
 * The signed-in account. Sign-in goes through the channel SDK's driver (com.cyvelia.SdkBridge);
 * each waiting callback hears the outcome with the user's info (a JSON object of the account id
 * and level), and the real-name check (EventCenter's listeners) runs after a sign-in.
 */
public final class LoginState implements AdInfo.LoginListener {
    /**
     * The single listener instance, registered with the SDK again on every login call.
     */
    private static final LoginState INSTANCE = new LoginState();
    /**
     * Guarded by synchronizing on the list itself; concurrent login calls all wait for, and share,
     * the next single outcome.
     */
    private static final List<SdkBridge.ResultCallback> waiting = new ArrayList<>();
    public static String accountId;
    public static int level;

    public static boolean isLoggedIn() {
        // Only a non-null id counts as signed in; level is not checked.
        return accountId != null;
    }

    public static String getUserInfo() {
        JSONObject json = new JSONObject();
        try {
            // For example, after logout this gives {"id":"","level":0}.
            json.put("id", accountId == null ? "" : accountId).put("level", level);
        } catch (JSONException e) {
            // keys and values are plain
        }
        return json.toString();
    }

    public static void login(SdkBridge.ResultCallback callback) {
        synchronized (waiting) {
            waiting.add(callback);
        }
        // The callback is queued before sign-in starts, so even an immediate answer finds it
        // waiting.
        com.cyvelia.SdkBridge.setLoginListener(INSTANCE);
        com.cyvelia.SdkBridge.login();
    }

    public static void logout() {
        accountId = null;
        level = 0;
    }

    private static void answer(boolean result, String info) {
        List<SdkBridge.ResultCallback> callbacks;
        synchronized (waiting) {
            // The list is copied and cleared under the lock and the callbacks run outside it, so a
            // callback that calls login again waits for the next answer instead of receiving this
            // one.
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (SdkBridge.ResultCallback callback : callbacks) {
            callback.onResult(result, info);
        }
    }

    @Override
    public void onSuccess(AbstractAdController account) {
        accountId = account.getAdId();
        level = account.getLevel();
        answer(true, getUserInfo());
        // This runs after the callbacks have already been answered.
        EventCenter.getInstance().notifyResult(0);
    }

    @Override
    public void onFailure(PayParams result) {
        // the channel SDK's failure notice also reaches here after a failed pay: only a waiting
        // sign-in ends
        synchronized (waiting) {
            if (waiting.isEmpty()) {
                return;
            }
        }
        // The account is cleared before the callbacks run, so they already see isLoggedIn as
        // false.
        logout();
        answer(false, result.getCurrentScreen());
    }
}
