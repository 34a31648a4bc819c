/*
 * Stand-in for androidx.work's WorkManager (AAR-only). It keeps no database: each request
 * creates its worker, which starts on a background thread once the main looper has handed
 * it on (enqueueing returns before the work starts, as with the real one). Cancelling by tag
 * marks the matching workers stopped; they see it through isStopped().
 */
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkManager {
    private static WorkManager instance;
    private final Context context;
    private final Map<String, Worker> uniqueWork = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private WorkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context);
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, ExistingWorkPolicy policy,
                                               OneTimeWorkRequest request) {
        Worker existing = uniqueWork.get(uniqueWorkName);
        if (existing != null && !existing.finished && !existing.isStopped() && policy == ExistingWorkPolicy.KEEP) {
            return;
        }
        final Worker worker;
        try {
            worker = request.workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.inputData, request.tags));
        } catch (ReflectiveOperationException e) {
            // Thrown at enqueue here; AndroidX logs a worker it cannot create and fails that work
            // later.
            throw new IllegalArgumentException("cannot create " + request.workerClass, e);
        }
        uniqueWork.put(uniqueWorkName, worker);
        mainHandler.post(() -> executor.execute(() -> {
            try {
                if (!worker.isStopped()) {
                    // An exception from doWork escapes to the pool thread here; AndroidX catches
                    // it and marks the work failed.
                    worker.doWork();
                }
            } finally {
                worker.finished = true;
            }
        }));
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        for (Worker worker : uniqueWork.values()) {
            if (worker.hasTag(tag)) {
                worker.stop();
            }
        }
    }
}
