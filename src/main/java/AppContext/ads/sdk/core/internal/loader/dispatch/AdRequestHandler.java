/*
 * Contract for components that take and process an ad request.
 */
package AppContext.ads.sdk.core.internal.loader.dispatch;

import AppContext.ads.sdk.core.internal.loader.request.AdRequest;

public interface AdRequestHandler {
    void handle(AdRequest request);
}
