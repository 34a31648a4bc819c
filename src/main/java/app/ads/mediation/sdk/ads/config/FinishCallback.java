/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package app.ads.mediation.sdk.ads.config;

/** Told when a module that the hub waits for has finished. */
public interface FinishCallback {
    void onFinish();
}
