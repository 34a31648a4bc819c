/*
 * Receives broadcasts, keeps only those whose action equals a decoded constant and whose string
 * extra equals the application value given at construction, then reads three int extras on
 * AdExecutors.executor and maps the event type to one AdListener callback. Each static helper
 * forwards to a notify method on the given instance. That method logs a pair of decoded strings
 * and then calls backStack if one is set. The listener is attached with setListener and detached
 * with clearListener, and no callback fires while backStack is null.
 */
package adsdk.core.internal.common.support.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.util.runtime.support.Logger2;
import adsdk.core.internal.common.support.util.AdExecutors;

public class GameSdkBridge extends BroadcastReceiver {

    /**
     * The broadcast's string extra must equal this value for the event to be handled.
     * TextUtils.equals treats two nulls as equal, so a null application matches a broadcast that
     * lacks that extra.
     */
    public String application;
    /**
     * Listener for the mapped callbacks. Every notify method reads it at call time and skips the
     * callback when it is null.
     */
    public AdListener backStack;

    public GameSdkBridge(String application) {
        this.application = application;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is dropped before any decoding happens.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 107);
        // The action must exactly equal the decoded value, so other actions delivered to this
        // receiver are ignored.
        if (!decrypt.equals(action)) {
            return;
        }
        String decrypt1 = Base64DecryptUtils.decrypt(new byte[]{}, 215);
        String stringExtra = intent.getStringExtra(decrypt1);
        if (!TextUtils.equals(application, stringExtra)) {
            return;
        }
        // Extras are read and the listener is called on AdExecutors.executor rather than inside
        // onReceive. The anonymous Runnable holds the intent reference until it runs.
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Missing extras default to Integer.MIN_VALUE, which matches no case below, so a
                // broadcast without an event type reaches no callback.
                int eventType = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 46), Integer.MIN_VALUE);
                int intExtra = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 58), Integer.MIN_VALUE);
                int code = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 75), Integer.MIN_VALUE);
                Object[] args = {};
                String line = HexDecryptUtils.decrypt(new byte[]{}, 137);
                Logger2.logArgs(line, args);
                // Event types not listed reach no callback. Example: eventType -2 with code 7
                // calls removeAdState, then notifyResult(7), which passes 7 to onResult.
                switch (eventType) {
                    case -8:
                        onDestroyView(GameSdkBridge.this);
                        break;
                    case 1:
                        activity(GameSdkBridge.this);
                        break;
                    case 2:
                        checkVisibility(GameSdkBridge.this);
                        break;
                    case -2:
                        removeAdState(GameSdkBridge.this, code);
                        break;
                    case 3:
                    case 4:
                        // event 4 reports install success, event 3 install start
                        if (eventType == 4) {
                            bottomView(GameSdkBridge.this);
                        } else {
                            clickListener(GameSdkBridge.this);
                        }
                        break;
                    case 5:
                        // Event 5 branches on code: -3 dismisses, and -2 forwards the separate
                        // intExtra value to onEvent. Any other code, including a missing one, does
                        // nothing.
                        if (code == -3) {
                            destroyAd(GameSdkBridge.this);
                        } else if (code == -2) {
                            addContainer(GameSdkBridge.this, intExtra);
                        }
                        break;
                    case -3:
                        bindAdToHolder(GameSdkBridge.this, code);
                        break;
                }
            }
        });
    }

    /**
     * Forwards the status unchanged to notifyEvent; it is reached for event 5 with code -2.
     */
    public static void addContainer(GameSdkBridge startup, int intExtra) {
        startup.notifyEvent(intExtra);
    }

    /**
     * 事件.
     *
     * @param status 状态
     */
    public final void notifyEvent(int status) {
        String str1 = HexDecryptUtils.decrypt(new byte[]{}, 216);
        String content =  Base64DecryptUtils.decrypt(new byte[]{}, 74);
        Logger2.log(str1, content);
        if (backStack != null) {
            // onEvent receives null as its first argument and the status as its second.
            backStack.onEvent(null, status);
        }
    }

    /**
     * Reached for event 5 with code -3; it ends in onDismiss with a null argument.
     */
    public static void destroyAd(GameSdkBridge startup) {
        startup.notifyAdDestroyed();
    }

    /**
     * 广告销毁.
     */
    public final void notifyAdDestroyed() {
        String str1 = Base64DecryptUtils.decrypt(new byte[]{}, 55);
        String content =  HexDecryptUtils.decrypt(new byte[]{}, 196);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onDismiss(null);
        }
    }

    /**
     * Reached for event -3, passing the code extra through as the progress value.
     */
    public static void bindAdToHolder(GameSdkBridge startup, int intExtra) {
        startup.notifyProgress(intExtra);
    }

    /**
     * 进度.
     *
     * @param progress 进度
     */
    public final void notifyProgress(int progress) {
        String str1 = HexDecryptUtils.decrypt(new byte[]{}, 60);
        String content =  HexDecryptUtils.decrypt(new byte[]{}, 88);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onProgress(progress);
        }
    }

    /**
     * Reached for event -2, with the code extra passed as the state.
     */
    public static void removeAdState(GameSdkBridge startup, int intExtra) {
        startup.notifyResult(intExtra);
    }

    /**
     * 结果.
     *
     * @param state 状态
     */
    public final void notifyResult(int state) {
        String str1 = HexDecryptUtils.decrypt(new byte[]{}, 49);
        String content = HexDecryptUtils.decrypt(new byte[]{}, 239);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onResult(null, state);
        }
    }

    public static void bottomView(GameSdkBridge startup) {
        startup.notifyInstallSuccess();
    }

    /**
     * 安装完成.
     */
    public final void notifyInstallSuccess() {
        String str1 = Base64DecryptUtils.decrypt(new byte[]{}, 23);
        String content =  HexDecryptUtils.decrypt(new byte[]{}, 179);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onInstallSuccess();
        }
    }

    public static void clickListener(GameSdkBridge startup) {
        startup.notifyInstallStart();
    }

    /**
     * 开始安装.
     */
    public final void notifyInstallStart() {
        String str1 = Base64DecryptUtils.decrypt(new byte[]{}, 38);
        String content = HexDecryptUtils.decrypt(new byte[]{}, 59);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onInstallStart();
        }
    }

    public static void activity(GameSdkBridge startup) {
        startup.notifyAdShown();
    }

    /**
     * Reached for event 1; it reports through onReady with a null argument.
     */
    public final void notifyAdShown() {
        String str1 = HexDecryptUtils.decrypt(new byte[]{}, 9);
        String content =  HexDecryptUtils.decrypt(new byte[]{}, 101);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onReady(null);
        }
    }

    public static void checkVisibility(GameSdkBridge startup) {
        startup.notifyAdAction();
    }

    /**
     * Reached for event 2; onAction gets two null arguments.
     */
    public final void notifyAdAction() {
        String str1 = Base64DecryptUtils.decrypt(new byte[]{}, 157);
        String content =  HexDecryptUtils.decrypt(new byte[]{}, 5);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onAction(null, null);
        }
    }

    public static void onDestroyView(GameSdkBridge startup) {
        startup.notifyClose();
    }

    /**
     * Reached for event -8; onClose takes no arguments.
     */
    public final void notifyClose() {
        String str1 = Base64DecryptUtils.decrypt(new byte[]{}, 180);
        String content =  Base64DecryptUtils.decrypt(new byte[]{}, 176);
        Logger2.log(str1, content);
        if (backStack != null) {
            backStack.onClose();
        }
    }

    public void setListener(AdListener listener) {
        // A null listener is ignored and leaves any current backStack in place, so detaching has
        // to go through clearListener.
        if (listener == null) {
            return;
        }
        this.backStack = listener;
    }
    /**
     * clear listener
     */
    public void clearListener() {
        // After this, broadcasts still pass the filters and get logged but reach no listener.
        this.backStack = null;
    }
}
