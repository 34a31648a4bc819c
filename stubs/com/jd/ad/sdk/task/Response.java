// Stand-in for the JD ad SDK's response (outside code): the answer's body.
package com.jd.ad.sdk.task;

public class Response {
    public final String body;

    public Response(String body) {
        this.body = body;
    }
}
