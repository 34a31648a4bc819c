// Stand-in for the attribution SDK's advertising-id callback, which com.cyretro.sdk.Adjust calls.
package com.cyretro.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
