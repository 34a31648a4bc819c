/*
 * Stand-in for Glide's request manager (outside code, an AAR): starts a bitmap request, or a
 * request for a resource or URL that goes into an ImageView.
 */
package com.bumptech.glide;

public final class RequestManager {
    RequestManager() {
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder();
    }

    public RequestBuilder load(int resourceId) {
        return new RequestBuilder().load(resourceId);
    }

    /**
     * load() builds a bitmap request here, while Glide's defaults to Drawable.
     */
    public RequestBuilder load(String url) {
        return new RequestBuilder().load(url);
    }
}
