// Stand-in for the GDT ad SDK's user-agent provider (outside code): the runtime's HTTP agent.
package com.qq.e.comm.plugin.network;

import android.text.TextUtils;

public class UserAgentProvider {
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static boolean isAvailable(boolean load) {
        return !TextUtils.isEmpty(getUserAgent());
    }
}
