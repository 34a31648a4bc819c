// Stand-in for the GDT ad SDK's HTTP callback (outside code).
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

public interface HttpListener {
    void onResponse(HttpRequest2 request, HttpResponse response);

    void onException(Exception e);
}
