// Stand-in for the mimo ad SDK's HTTP request: its address, method, headers and form parameters,
// kept as the SDK's own name/value pairs (the tree's network/request/NameValuePair).
package com.miui.zeus.mimo.sdk.server.http;

import java.util.ArrayList;
import java.util.List;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.network.request.NameValuePair;

public class HttpRequest {
    public enum Method { GET, POST }

    private final String url;
    private Method method = Method.GET;
    private final List<NameValuePair> headers = new ArrayList<>();
    private final List<NameValuePair> params = new ArrayList<>();

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    public void a(Method method) {
        this.method = method;
    }

    // Adds a header.
    public void a(String name, String value) {
        if (name != null && value != null) headers.add(new NameValuePair(name, value));
    }

    // Adds a form parameter.
    public void b(String name, String value) {
        if (name != null && value != null) params.add(new NameValuePair(name, value));
    }

    public String a() {
        return url;
    }

    public List<NameValuePair> b() {
        return headers;
    }

    public String c() {
        return method.name();
    }

    public Method d() {
        return method;
    }

    public String e() {
        return url;
    }

    public List<NameValuePair> f() {
        return params;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
