/*
 * Tracks whether the app is in the foreground by following activity lifecycle callbacks, and tells
 * registered Expirable tasks when the app goes to the background or comes back. The callbacks keep
 * activeActivityHash up to date, and only a switch between zero and non-zero calls pauseTasks or
 * resumeTasks. Those methods set state at once, then run each task's hook on TaskExecutor and drop
 * the tasks whose hook returns true. Adding and removing tasks also goes through TaskExecutor, so
 * the list is only touched inside executor runnables. attachContext must receive the Application
 * for any callbacks to arrive, and postTimedTask registers a task only while the app is active and
 * fires its onTimeout after a configured delay.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForegroundMonitor {
    /**
     * Integer codes stored in state; UNSET holds until isActive asks the system or the first
     * foreground or background switch overwrites it.
     */
    public static class State {
        public static int STATE_ACTIVE = 1;
        public static int STATE_INACTIVE = 0;
        public static int STATE_UNSET = -1;
    }

    /**
     * A hook that returns true removes the task from the list after that switch; returning false
     * keeps it for the next one.
     */
    public interface Expirable {
        boolean shouldPause();

        boolean shouldResume();
    }

    /**
     * onTimeout is called by postTimedTask's delayed runnable, which also queues removal of the
     * task from the list.
     */
    public interface TimedTask extends Expirable {
        void onTimeout();
    }

    /**
     * JVM class initialisation creates INSTANCE once, on first use of the holder, so every
     * getInstance call returns the same monitor.
     */
    public static class SingletonHolder {
        public static final ForegroundMonitor INSTANCE;

        public static ForegroundMonitor get() {
            return INSTANCE;
        }

        static {
            INSTANCE = new ForegroundMonitor();
        }
    }

    // Hash code of the activity currently in front, 0 when the app is in the background.
    public int activeActivityHash;

    public Context context;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Volatile because lifecycle callbacks write it while isActive may read it from another
     * thread.
     */
    public volatile int state;

    public final List<Expirable> tasks;

    public ForegroundMonitor() {
        this.state = State.STATE_UNSET;
        this.tasks = new ArrayList();
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            // Records the paused activity only when nothing is recorded yet, so that a later
            // onActivityStopped for that same activity still matches and pauses the tasks.
            public void onActivityPaused(Activity activity) {
                if (ForegroundMonitor.this.activeActivityHash == 0 && activity != null) {
                    ForegroundMonitor.this.activeActivityHash = activity.hashCode();
                }
            }

            // Resumes tasks only on a switch from zero to a hash. Example: A resumed (0 to hashA,
            // resume), B resumed (hashA to hashB, no call), A stopped (hashB differs from hashA,
            // no pause).
            public void onActivityResumed(Activity activity) {
                int originHash = ForegroundMonitor.this.activeActivityHash;
                if (activity != null) {
                    ForegroundMonitor.this.activeActivityHash = activity.hashCode();
                }
                if (originHash == 0) {
                    ForegroundMonitor.this.resumeTasks();
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            // A null activity keeps the old hash, but a recorded zero still triggers resumeTasks.
            public void onActivityStarted(Activity activity) {
                int originHash = ForegroundMonitor.this.activeActivityHash;
                ForegroundMonitor.this.activeActivityHash = activity != null ? activity.hashCode() : originHash;
                if (originHash == 0) {
                    ForegroundMonitor.this.resumeTasks();
                }
            }

            // Only the stop of the recorded activity counts as going to the background. When
            // another activity has already started or resumed, its hash has replaced this one and
            // the stop is ignored.
            public void onActivityStopped(Activity activity) {
                if (activity != null && activity.hashCode() == ForegroundMonitor.this.activeActivityHash) {
                    ForegroundMonitor.this.activeActivityHash = 0;
                    ForegroundMonitor.this.pauseTasks();
                }
            }
        };
    }

    public static ForegroundMonitor getInstance() {
        return SingletonHolder.get();
    }

    public void attachContext(Context context) {
        this.context = context;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    /**
     * contains uses equals, so adding a task that is already listed does nothing; a null task is
     * ignored without reaching the executor.
     */
    public void addTask(final Expirable task) {
        if (task != null) {
            TaskExecutor.execute(new Runnable() {
                public void run() {
                    if (!ForegroundMonitor.this.tasks.contains(task)) {
                        ForegroundMonitor.this.tasks.add(task);
                    }
                }
            });
        }
    }

    public void removeTask(final Expirable task) {
        if (task != null) {
            TaskExecutor.execute(new Runnable() {
                public void run() {
                    ForegroundMonitor.this.tasks.remove(task);
                }
            });
        }
    }

    private void resumeTasks() {
        // state is set on the calling thread before the hooks are queued, so isActive reports the
        // new state even before any task has been notified.
        this.state = State.STATE_ACTIVE;
        TaskExecutor.execute(new Runnable() {
            public void run() {
                Iterator<Expirable> it = ForegroundMonitor.this.tasks.iterator();
                while (it.hasNext()) {
                    if (it.next().shouldResume()) {
                        it.remove();
                    }
                }
            }
        });
    }

    private void pauseTasks() {
        this.state = State.STATE_INACTIVE;
        TaskExecutor.execute(new Runnable() {
            public void run() {
                Iterator<Expirable> it = ForegroundMonitor.this.tasks.iterator();
                while (it.hasNext()) {
                    if (it.next().shouldPause()) {
                        it.remove();
                    }
                }
            }
        });
    }

    /**
     * Returns true only for STATE_ACTIVE. The system query runs only while no switch has been
     * seen, and its answer is kept as the state.
     */
    public boolean isActive() {
        // Before any lifecycle callback has arrived, ask the system once.
        if (this.state == State.STATE_UNSET) {
            this.state = DeviceUtil.isProcessInForeground(this.context) ? State.STATE_ACTIVE : State.STATE_INACTIVE;
        }
        if (this.state == State.STATE_ACTIVE) {
            return true;
        }
        return false;
    }

    /**
     * Returns false and registers nothing while the app is in the background. The delay is read
     * from the config with a default of 2000 ms. The runnable queues removal and calls onTimeout
     * at once, even if a pause or resume hook has already dropped the task.
     */
    public boolean postTimedTask(final TimedTask task) {
        if (!isActive()) {
            return false;
        }
        addTask(task);
        TaskExecutor.executeDelayed(new Runnable() {
            public void run() {
                ForegroundMonitor.this.removeTask(task);
                if (task != null) {
                    task.onTimeout();
                }
            }
        }, (long) GdtContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[0], 195), 2000));
        return true;
    }
}
