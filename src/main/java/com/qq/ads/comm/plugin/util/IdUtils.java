package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.device.DeviceIdType;

// The device id sent with the device report: the Android id.
public class IdUtils {
    public static String getId() {
        // Reads the Android id using the context held by the GdtContext instance.
        return DeviceIdType.ANDROIDID.getValue(GdtContext.getInstance().getContext());
    }
}
