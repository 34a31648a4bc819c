/*
 * Has one method, which TaskExecutor runs on its background thread.
 */
package sdk.core.base.common.task;

/** Work that runs off the main thread. */
public interface BackgroundTask {
    void onAdReady();
}
