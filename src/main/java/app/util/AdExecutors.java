/*
 * Builds two process-wide thread pools once, in the static initializer. One is a bounded general
 * pool for background work, reachable through the field or executor(). The other is a
 * single-thread scheduler for delayed or repeating tasks.
 */
package app.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AdExecutors {
    public static final ScheduledExecutorService scheduler;
    public static final ExecutorService executor;

    static {
        // 获取CPU核心数
        int cpu = Runtime.getRuntime().availableProcessors();
        // Treats small devices as having four cores, so the pool gets at least 5 core and 9
        // maximum threads. For example, 8 cores gives 9 core and 17 maximum.
        if (cpu < 4) {
            cpu = 4;
        }
        // 计算初始线程数
        int corePoolSize = cpu + 1;
        // 计算最大线程数
        int maxPoolSize = cpu * 2 + 1;
        // 创建线程工厂
        ThreadFactory tf = new ThreadFactory() {
            // 线程数统计
            public final AtomicInteger curThreadNum = new AtomicInteger(1);
            // The counter starts at 1, so threads are numbered 1, 2, 3 in the order they are
            // created.
            @Override
            public Thread newThread(Runnable r) {
                // 创建新线程
                Thread thread = new Thread(r, Base64DecryptUtils.decrypt(new byte[]{}, 5) + curThreadNum.getAndIncrement());
                // 设置线程优先级
                thread.setPriority(Thread.NORM_PRIORITY + 2);
                return thread;
            }
        };
        // 线程空闲超时时长
        long keepAlive = 1;

        // A ThreadPoolExecutor adds threads beyond the core count only once this 256-slot queue is
        // full. When the maximum threads are busy and the queue is full, DiscardPolicy drops the
        // new task without an exception, and it never runs.
        int capacity = 256;
        executor =
                new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAlive,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(capacity),
                        tf,
                        new ThreadPoolExecutor.DiscardPolicy());
        scheduler =
                Executors.newSingleThreadScheduledExecutor(
                        new ThreadFactory() {
                            @Override
                            public Thread newThread(Runnable r) {
                                Thread thread =
                                        new Thread(r, Base64DecryptUtils.decrypt(new byte[]{}, 85));
                                // There is only one low-priority thread, so scheduled tasks run
                                // one after another and a long task delays the rest.
                                thread.setPriority(Thread.MIN_PRIORITY);
                                return thread;
                            }
                        });
    }

    public static ExecutorService executor() {
        return executor;
    }
}
