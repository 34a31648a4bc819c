/*
 * Stand-in for Glide's bitmap request builder (outside code, an AAR). submit() fetches the
 * URL through OkHttp on a background thread and decodes the bytes with BitmapFactory; the
 * future gives null when they are no image. into() shows a resource at once, or the fetched
 * URL's bitmap once it has come, on the main thread.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestBuilder {
    private String url;
    private int resourceId;

    RequestBuilder() {
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    /**
     * Unlike Glide, an earlier request into the same view is not cancelled, so whichever fetch
     * finishes last sets the image.
     */
    public void into(final ImageView view) {
        if (url == null) {
            view.setImageResource(resourceId);
            return;
        }
        final Future<Bitmap> bitmap = submit();
        new Thread(() -> {
            try {
                final Bitmap loaded = bitmap.get();
                new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(loaded));
            } catch (Exception ignored) {
                // no image: the view keeps what it shows
            }
        }).start();
    }

    /**
     * No memory or disk cache here: each call starts a new OkHttpClient and thread and fetches
     * again, unlike Glide.
     */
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
