// Stand-in for the GDT ad SDK's HTTP request (outside code): URL, method, body and headers.
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest2 {
    public enum HttpMethod { GET }

    public final String url;
    public final HttpMethod method;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest2(String url, HttpMethod method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public String toString() {
        return method + " " + url + " " + headers;
    }
}
