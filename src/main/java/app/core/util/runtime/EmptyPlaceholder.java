package app.core.util.runtime;

import app.core.util.runtime.SdkRoot.AdEvent2;

public interface EmptyPlaceholder {

    /**
     * Receives the answer of an asynchronous request of the HTTP client manager.
     */
    interface EventListener {
        void onEvent(AdEvent2 event);
    }
}
