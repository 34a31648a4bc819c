/*
 * Stand-in for androidx.work (AAR-only): a unit of background work. The stand-in work manager
 * creates it, runs doWork() on a background thread and marks it stopped when it is cancelled.
 */
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private final Context appContext;
    private final WorkerParameters params;
    private volatile boolean stopped;
    volatile boolean finished;

    public Worker(Context context, WorkerParameters workerParams) {
        appContext = context.getApplicationContext();
        params = workerParams;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    public final boolean isStopped() {
        return stopped;
    }

    public abstract Result doWork();

    final void stop() {
        stopped = true;
    }

    final boolean hasTag(String tag) {
        return params.tags.contains(tag);
    }

    public static final class Result {
        private Result() {
        }

        /**
         * success() and failure() give alike Results in this stub, unlike androidx.work, whose
         * Success and Failure differ.
         */
        public static Result success() {
            return new Result();
        }

        public static Result failure() {
            return new Result();
        }
    }
}
