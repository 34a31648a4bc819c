// Stand-in for OneTrack's handler of a successful upload reply: keeps the last reply.
package com.xiaomi.onetrack.response;

import org.json.JSONObject;

public final class ResponseProcessor {
    public static volatile JSONObject lastResponse;

    public static void process(JSONObject response) {
        lastResponse = response;
    }
}
