/*
 * The HttpClientManager constructor reads these once, so changing them later has no effect on the
 * client it built.
 */
package app.core.util.runtime.SdkRoot;

/**
 * Timeouts of the HTTP client manager, in seconds.
 */
public class HttpTimeouts {
    public int connectTimeout = 10;
    public int readTimeout = 10;
    public int writeTimeout = 10;
}
