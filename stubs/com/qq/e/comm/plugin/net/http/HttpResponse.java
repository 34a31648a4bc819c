// Stand-in for the GDT ad SDK's HTTP response (outside code): status code and body.
package com.qq.e.comm.plugin.net.http;

public class HttpResponse {
    private final int statusCode;
    public final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
