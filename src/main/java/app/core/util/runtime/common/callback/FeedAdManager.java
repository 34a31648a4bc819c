/*
 * Declares a single no-argument onFinish callback for implementers to receive.
 */
package app.core.util.runtime.common.callback;

public interface FeedAdManager {
    void onFinish();
}
