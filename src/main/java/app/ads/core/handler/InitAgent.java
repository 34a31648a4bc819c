/*
 * Starts the SDK with the source's app id and, from the SDK's completion callback, marks this
 * agent initialized and then tells the caller.
 */
package app.ads.core.handler;

import ad.template.feed.SdkInitializer;
import app.ads.core.base.AdSourceConfig;

/** Sets up the ad source's SDK once; loads wait until it is set up. */
public class InitAgent extends BaseAgent {
    public boolean initialized;

    /** Told when the SDK is set up. */
    public interface InitCallback {
        default void onInitialized() {
        }
    }

    public void loadSource(AdSourceConfig source, final InitCallback callback) {
        SdkInitializer.getInstance().initSdk(source.appId, () -> {
            // The flag is set before the callback, so code run from the callback already sees
            // initialized as true.
            initialized = true;
            callback.onInitialized();
        });
    }
}
