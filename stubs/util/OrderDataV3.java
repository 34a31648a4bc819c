// Stand-in for OkHttp's media type (okhttp3.MediaType) under the renamed name the app links
// against; hands on to OkHttp. A text that is no media type gives a body without one.
package util;

import okhttp3.MediaType;

public class OrderDataV3 {
    final MediaType mediaType;

    OrderDataV3(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static OrderDataV3 parse(String text) {
        return new OrderDataV3(MediaType.parse(text));
    }
}
