// Stand-in for OneTrack's one-time start of the upload worker: the first start cleans expired events.
package com.xiaomi.onetrack.retry;

public class StartRunnable implements Runnable {
    private final RetryScheduler scheduler;

    public StartRunnable(RetryScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        if (RetryScheduler.getStarted(scheduler).compareAndSet(false, true)) {
            new ExpiredRecordCleanTask(EventDatabase.getInstance()).run();
        }
    }
}
