/*
 * One method: load turns an HttpRequest into an AdListener.
 */
package adsdk.internal.impl.base.common.network.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpExecutor {
    // 执行请求并返回响应
    AdListener load(HttpRequest request);
}
