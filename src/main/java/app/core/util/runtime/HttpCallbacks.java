/*
 * Holds the listener type that HttpClientManager.getAsync calls from OkHttp's callback, both on
 * success and on failure.
 */
package app.core.util.runtime;

import app.core.util.runtime.SdkRoot.HttpResult;

public interface HttpCallbacks {

    /**
     * Receives the answer of an asynchronous request of the HTTP client manager.
     */
    interface EventListener {
        void onEvent(HttpResult event);
    }
}
