// Stand-in for the Tencent AMS monitor library's obfuscated entry (outside code): b() keeps the
// context and config, a(url) gives the task that sends the monitor URL through OkHttp.
package com.tencent.ams.a.a.a;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public Context context;
    public String config;

    public static a_2 a() {
        return INSTANCE;
    }

    public void b(Context context, String config) {
        this.context = context;
        this.config = config;
    }

    public Runnable a(final String url) {
        return () -> {
            try (Response ignored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // the monitor server's answer is not read
            } catch (Exception ignored) {
            }
        };
    }
}
