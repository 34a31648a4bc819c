// Stand-in for the JD ad SDK's task base (outside code): a task holds its parameters and the store
// that answers them. The SDK hands each task the store it fetches through and runs it on its
// executor (see run(RequestTask, ResponseStore)).
package com.jd.ad.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final RequestParams requestParams;
    public ResponseStore responseStore;

    protected BaseTask(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    /** The SDK's part: gives the task its store and runs it in the background. */
    public static void run(RequestTask task, ResponseStore store) {
        task.responseStore = store;
        executor.execute(task);
    }

    /** Where a task's answer comes from (the ad server's client in the SDK). */
    public interface ResponseStore {
        Response fetch(RequestParams params) throws Exception;

        void release();
    }
}
