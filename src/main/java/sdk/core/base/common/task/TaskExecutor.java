/*
 * One shared executor with a single thread, so submitted tasks run one at a time in submission
 * order.
 */
package sdk.core.base.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A background thread for the SDK's requests. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor requestSession() {
        return INSTANCE;
    }

    /**
     * Returns at once. If a task throws, only that task ends, and the executor replaces the worker
     * thread.
     */
    public void containers(final BackgroundTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.onAdReady();
            }
        });
    }
}
