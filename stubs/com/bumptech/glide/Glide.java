/*
 * Stand-in for the Glide image library (outside code, an AAR): the entry that gives a
 * request manager for a context.
 */
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    /**
     * The context is ignored here, unlike Glide, which binds requests to its lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
