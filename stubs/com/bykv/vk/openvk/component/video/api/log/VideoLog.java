// Stand-in for the Pangle video SDK's log (outside code).
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

public final class VideoLog {
    private VideoLog() {
    }

    public static void debug(String message) {
        Log.d("VideoLog", String.valueOf(message));
    }
}
