/*
 * An immutable pair of status and body text; requestVerifyCode returns the status and
 * getResponseBody returns the body.
 */
package sdk.core.base.common.net;

/** An HTTP answer: its status and body. */
public class HttpResponse {
    private final int status;
    private final String body;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int requestVerifyCode() {
        return status;
    }

    public String getResponseBody() {
        return body;
    }
}
