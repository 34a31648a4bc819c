// Stand-in for the JD ad SDK's request parameters (outside code): the placement asked for.
package com.jd.ad.sdk.task;

public class RequestParams {
    public final String placementId;

    public RequestParams(String placementId) {
        this.placementId = placementId;
    }
}
