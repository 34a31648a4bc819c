// Stand-in for the GDT ad SDK's HTTP client (outside code): hands each request on to OkHttp and
// its answer, or failure, to the listener. It sends each request at once, whatever its priority.
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void enqueue(final HttpRequest2 request, RequestPriorityType.RequestPriority priority, final HttpListener listener) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(request.url);
        } catch (IllegalArgumentException e) {
            listener.onException(e);
            return;
        }
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    listener.onResponse(request, new HttpResponse(answer.code(), answer.body().string()));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onException(e);
            }
        });
    }
}
