/*
 * Passes custom events straight to the event reporter and sends lifecycle signals to every
 * online-time tracker in a map. Pause, resume and stop reach all trackers every time. Start
 * reaches them only when the started activity is the launcher activity that AppConfig names. The
 * constructor fills the map once, with a single tracker under key 0.
 */
package sdkroot.analytics.agent;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import analytics.agent.EventReporter;
import sdkroot.analytics.framework.app.config.AppConfig;
import app.core.util.runtime.base.BaseSingleton;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.Logger2;

public class BehaviorAgent extends BaseSingleton {
    /**
     * The map is public and only key 0 is ever put, so each loop below runs over exactly one
     * tracker unless a caller adds more.
     */
    public final HashMap<Integer, OnlineTimeTracker> timers = new HashMap<Integer, OnlineTimeTracker>();

    public BehaviorAgent() {
        new HashMap();
        new HashMap();
        // The online-time timer.
        timers.put(0, new OnlineTimeTracker());
    }

    public static BehaviorAgent getInstance() {
        return (BehaviorAgent) BaseSingleton.getInstance(BehaviorAgent.class);
    }

    /**
     * 埋点事件
     *
     * @param eventName 事件类型
     * @param data      埋点数据
     */
    public void event(String eventName, HashMap<String, String> data) {
        EventReporter.getInstance().trackEvent(eventName, data);
    }

    /**
     * 初始化方法
     */
    public void init() {
        EventReporter.getInstance();
    }

    public void saveInt(int list) {
        // The value is stored under a key that the decrypt helper produces at run time; nothing in
        // this class reads it back.
        PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 254), list);
    }

    /**
     * 应用暂停
     */
    public void pauseAll() {
        if (timers.size() > 0) {
            for (OnlineTimeTracker adEvent : timers.values()) {
                adEvent.onPause();
            }
        }
    }

    /**
     * 应用恢复
     */
    public void resumeAll() {
        if (timers.size() > 0) {
            for (OnlineTimeTracker adEvent : timers.values()) {
                adEvent.onResume();
            }
        }
    }

    public void onActivityStarted(Activity activity) {
        // getLocalClassName drops the package prefix, which is why AppConfig trims the same
        // prefix. If AppConfig returns null, TextUtils.equals gives false and no tracker starts.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), AppConfig.getInstance().getMainActivityName())) {
            if (timers.size() > 0) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 48));
                for (OnlineTimeTracker adEvent : timers.values()) {
                    adEvent.onStart();
                }
            }
        }
    }

    /**
     * 应用停止
     */
    public void stopAll() {
        if (timers.size() > 0) {
            for (OnlineTimeTracker adEvent : timers.values()) {
                adEvent.onStop();
            }
        }
    }
}
