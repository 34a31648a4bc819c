/*
 * A plain holder that HttpClientManager fills: the text helpers set body, requestWithCache sets
 * bytes, and the other field stays null. code stays 0 when no response arrived, and message has a
 * setter but no getter.
 */
package app.core.util.runtime.SdkRoot;

/**
 * Answer of a request of the HTTP client manager: status code, message and body.
 */
public class HttpResult {
    private int code;
    private String message;
    private String body;
    private byte[] bytes;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
