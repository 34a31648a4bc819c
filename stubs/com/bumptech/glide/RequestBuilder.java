/*
 * Stand-in for Glide's bitmap request builder (outside code, an AAR). submit() fetches the
 * URL through OkHttp on a background thread and decodes the bytes with BitmapFactory; the
 * future gives null when they are no image.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestBuilder {
    private String url;

    RequestBuilder() {
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public Future<Bitmap> submit() {
        FutureTask<Bitmap> task = new FutureTask<>(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                byte[] bytes = response.body().bytes();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        });
        new Thread(task).start();
        return task;
    }
}
