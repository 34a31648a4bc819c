/*
 * Base for pooled tasks: run wraps the subclass's action between onStart and onFinish on the
 * optional listener, and carries a timestamp in seconds that the submitter sets.
 */
package app.core.util.runtime.listener;

/**
 * 任务基类，实现了 Runnable 接口，这样就方便把这个类丢到线程池去运行了
 */

public abstract class AdListener implements Runnable {

    /**
     * 任务提交时的时间戳（秒）
     */
    public int timestamp = 0;
    /**
     * 线程生命周期回调
     */
    public FileCacheManager listener;

    /**
     * 执行任务
     */
    public abstract void action();

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 重写 Runnable 的方法，在启动线程后会回调到该方法
     */
    @Override
    public void run() {

        //开始前回调
        if (listener != null) {
            listener.onStart(this);
        }

        //线程执行具体的 action
        action();

        //结束后回调
        if (listener != null) {
            // Reached only when action returns normally, so an exception thrown by action skips
            // the finish callback.
            listener.onFinish(this);
        }
    }
}
