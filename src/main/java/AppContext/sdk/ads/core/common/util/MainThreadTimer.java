/*
 * Repeats an action on a fixed delay. A java.util.Timer fires on its own thread, and each firing
 * posts the action to the main handler. schedule replaces any earlier schedule, and cancel stops
 * future firings.
 */
package AppContext.sdk.ads.core.common.util;

import java.util.Timer;
import java.util.TimerTask;

import app.util.AdConstants;

/**
 * 定时器处理类
 */
public class MainThreadTimer {
    /**
     * Both fields are null after cancel and are rebuilt by the next schedule.
     */
    public Timer timer;
    public TimerTask timerTask;

    /**
     * @param action 在定时器中执行的逻辑
     */
    public void schedule(long afterMs, long delayMs, Runnable action) {
        // Timer and TimerTask cannot be rescheduled once cancelled, so both are discarded and
        // rebuilt on every schedule call.
        cancel();
        if (timer == null) {
            timer = new Timer();
        }
        if (null == timerTask) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (action != null) {
                        // Runs on the Timer thread, so the action is handed to the main handler
                        // rather than run here.
                        postToMain(action);
                    }
                }
            };
        }
        if (null != timer) {
            // Fixed-delay repetition: first run after afterMs, then every delayMs; delayMs must be
            // positive or Timer throws.
            timer.schedule(timerTask, afterMs, delayMs);
        }
    }

    /**
     * Can be called repeatedly; later calls find both fields null and do nothing. Runnables
     * already posted to the main handler still run.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();

            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();

            timerTask = null;
        }
    }


    /**
     * A null action posts a runnable that does nothing.
     */
    public final void postToMain(final Runnable action) {
        AdConstants.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (action != null) {
                    action.run();
                }
            }
        });
    }
}
