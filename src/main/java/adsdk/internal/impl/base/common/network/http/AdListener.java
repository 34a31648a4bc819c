/*
 * Holds an HTTP response's status code, message and body stream for callers to inspect.
 */
package adsdk.internal.impl.base.common.network.http;

import java.io.InputStream;

public class AdListener {
    public int statusCode;
    public String message;
    public InputStream actionHandler;

    public AdListener(int responseCode, String responseMessage, long contentLength, InputStream inputStream) {
        this.statusCode = responseCode;
        this.message = responseMessage;
        this.actionHandler = inputStream;
    }

    /**
     * Only exactly 200 counts as success, so a 204 or any other 2xx is reported as failure.
     */
    public boolean isSuccess() {
        return statusCode == 200;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public InputStream getStream() {
        return actionHandler;
    }
}
