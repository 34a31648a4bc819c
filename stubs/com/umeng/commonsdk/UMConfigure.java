/*
 * Stand-in for the Umeng common SDK's set-up (an analytics service, not rebuilt). It sends
 * nothing: each call is recorded as a line in MobclickAgent.calls.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.calls.add("UMConfigure.init " + appKey + " " + channel + " " + deviceType + " " + pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        MobclickAgent.calls.add("setLogEnabled " + enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        MobclickAgent.calls.add("setProcessEvent " + enabled);
    }
}
