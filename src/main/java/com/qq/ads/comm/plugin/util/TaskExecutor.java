package com.qq.ads.comm.plugin.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

// Runs the plug-in's tasks in order on one background thread, now or after a delay.
public class TaskExecutor {
    /**
     * One daemon thread named GdtPluginTasks runs tasks one at a time, in the order they are
     * submitted; because it is a daemon, it does not keep the process alive.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "GdtPluginTasks");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void executeDelayed(Runnable task, long delayMs) {
        // Delayed tasks run on the same thread, so a long task pushes back any later task,
        // including delayed ones that are already due.
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
    }
}
