/*
 * Provides one shared thread pool, sized once at class load from the processor count with a floor
 * of 4.
 */
package app.launch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkExecutor {

    public static final ExecutorService executor;

    static {
        int CPU_COUNT = Runtime.getRuntime().availableProcessors();
        if (CPU_COUNT < 4) {
            CPU_COUNT = 4;
        }
        // With 4 CPUs: core size 5, maximum 9, and a 1-second idle timeout. Threads beyond 5 start
        // only after the 128-slot queue fills, and a 138th pending task is rejected.
        executor = new ThreadPoolExecutor(
                CPU_COUNT + 1,
                CPU_COUNT * 2 + 1,
                1,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(128)
        );
        Executors.newSingleThreadExecutor();
    }
}
