/*
 * Holds one shared set of three executors and submits work to them. executeDelayed wraps a
 * Runnable in an AdListener task that sleeps, logs and then runs it. It stamps the task with the
 * submit time in seconds and passes it through executeCached and executeOn to the cached pool.
 * executeOn picks a pool by numeric code.
 */
package app.core.util.runtime.listener;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.util.runtime.support.Logger2;

/**
 * 线程池
 */
public class EmptyPlaceholder {

    /**
     * 获取单例
     */
    public static EmptyPlaceholder getInstance() {
        // Holder's static initializer builds the instance on first access, and JVM class
        // initialization ensures that happens once without explicit locking.
        return Holder.getInstance();
    }

    /**
     * 单例，静态内部类
     */
    public static final class Holder {
        public static final EmptyPlaceholder instance = new EmptyPlaceholder();

        public static EmptyPlaceholder getInstance() {
            return instance;
        }
    }

    public EmptyPlaceholder() {
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    /**
     * 此线程池，同时支持2个线程运行
     */
    public ExecutorService fixedPool = null;
    /**
     * 此线程池缓存，允许线程无限大小
     */
    public ExecutorService cachedPool = null;
    /**
     * 此线程池单线程
     */
    public ExecutorService singlePool = null;

    public void execute(final Runnable runnable) {
        executeDelayed(runnable, 0L);
    }

    /**
     * 开启一个延迟的线程任务
     *
     * @param runnable 要执行的任务
     * @param delay    延迟的毫秒数
     */
    public void executeDelayed(final Runnable runnable, final long delay) {
        if (runnable == null) {
            return;
        }
        // listener is never set on this task, so run skips both lifecycle callbacks.
        AdListener task = new AdListener() {
            @Override
            public void action() {
                //延迟执行
                try {
                    // The delay is spent sleeping on a pool thread, so a delayed task holds a
                    // cached-pool thread for the whole wait; an interrupt ends the wait early and
                    // the runnable still runs.
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 70) + getTimestamp();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{-24}, 156), message);
                runnable.run();
            }
        };
        // Milliseconds divided by 1000 and narrowed to int, so 5123 ms becomes 5.
        task.setTimestamp(new Long(System.currentTimeMillis() / 1000L).intValue());
        executeCached(task);
    }


    /**
     * 把任务放到不同的池子里
     */
    public void executeOn(AdListener task, int executor) {
        ExecutorService service;
        switch (executor) {
            case 1:
                service = singlePool;
                break;
            case 2:
                service = cachedPool;
                break;
            case 3:
                service = fixedPool;
                break;
            default:
                // Codes other than 1, 2 or 3 return without running the task.
                return;
        }

        service.execute(task);
    }

    /**
     * 放到可缓存的线程池运行
     */
    public void executeCached(AdListener task) {
        executeOn(task, 2);
    }
}
