package AppContext.sdk.ads.core.common.util;

/**
 * Has one abstract method, so a lambda can implement it to receive a success flag.
 */
public interface ResultCallback {
	void onResult(boolean success);
}
