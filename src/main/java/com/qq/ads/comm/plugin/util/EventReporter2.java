/*
 * Builds and dispatches two kinds of ad event requests, each carrying a time, an action type, ad
 * info and an omData parameter.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.EventParams;
import com.qq.e.comm.plugin.stat.EventRequest;

public class EventReporter2 {
    /**
     * Event id 2020001. Adds the current network type code, read from GdtContext's device status,
     * alongside omData.
     */
    public static void reportEventWithNetwork(long time, int actionType, String omData, AdInfo adInfo) {
        EventRequest request = new EventRequest(2020001).setTime(time).setActionType(actionType);
        request.setAdInfo(adInfo);
        int networkType = GdtContext.getInstance().getDeviceStatus().getNetworkType().getCode();
        request.setParams(new EventParams().put(
                Base64DecryptUtils.decrypt(new byte[]{}, 139),
                Integer.valueOf(networkType)).put(HexDecryptUtils.decrypt(new byte[]{-123, -16}, 243), omData));
        EventDispatcher.report(request);
    }

    /**
     * Event id 2020002. Works like the method above, but omData is the only parameter.
     */
    public static void reportEvent(long time, int actionType, String omData, AdInfo adInfo) {
        EventRequest request = new EventRequest(2020002).setTime(time).setActionType(actionType);
        request.setAdInfo(adInfo);
        request.setParams(new EventParams().put(HexDecryptUtils.decrypt(new byte[]{29, 104}, 107), omData));
        EventDispatcher.report(request);
    }
}
