// Stand-in for OkHttp's request (okhttp3.Request) under the renamed name the app links against;
// hands on to OkHttp.
package util;

import okhttp3.Request;

public class HttpRequest2 {
    final Request request;

    HttpRequest2(Request request) {
        this.request = request;
    }

    public static class Builder {
        final Request.Builder builder = new Request.Builder();

        public Builder setUrl(String url) {
            builder.url(url);
            return this;
        }

        public Builder setTag(Object tag) {
            builder.tag(tag);
            return this;
        }

        // GET
        public Builder get() {
            builder.get();
            return this;
        }

        public Builder prepare() {
            return get();
        }

        // POST with the given body
        public Builder setCacheKey(CacheKey body) {
            builder.post(body.body);
            return this;
        }

        public HttpRequest2 build() {
            return new HttpRequest2(builder.build());
        }
    }
}
