// Stand-in for OkHttp's request body (okhttp3.RequestBody) under the renamed name the app links
// against; hands on to OkHttp.
package util;

import okhttp3.RequestBody;

public class CacheKey {
    final RequestBody body;

    CacheKey(RequestBody body) {
        this.body = body;
    }

    public static CacheKey of(OrderDataV3 type, String content) {
        return new CacheKey(RequestBody.create(content, type.mediaType));
    }

    public static CacheKey ofBytes(OrderDataV3 type, byte[] content) {
        return new CacheKey(RequestBody.create(content, type.mediaType));
    }
}
