/*
 * Stand-in for Glide's request manager (outside code, an AAR): starts a bitmap request.
 */
package com.bumptech.glide;

public final class RequestManager {
    RequestManager() {
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder();
    }
}
