/*
 * A one-method callback, so callers can pass it as a lambda.
 */
package app.sdk.ads.ads.channel;

/** The end of an ad's show, with its result code. */
public interface ShowCallback {
    void onResult(int result);
}
