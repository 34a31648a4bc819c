/*
 * Callback pair that AdListener.run invokes before and after action.
 */
package app.core.util.runtime.listener;

/**
 * 监听器，线程生命周期(线程开始，线程结束)
 */
public interface FileCacheManager {

    void onStart(AdListener task);

    void onFinish(AdListener task);
}
