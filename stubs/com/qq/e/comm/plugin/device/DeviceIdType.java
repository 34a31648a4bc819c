// Stand-in for the GDT ad SDK's device ids (outside code): the Android id from the system
// settings; the IMEI, which needs a privileged permission, is not read.
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;

public enum DeviceIdType {
    ANDROIDID, IMEI;

    public String getValue(Context context) {
        return this == ANDROIDID ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
    }

    public DeviceIdType getProvider() {
        return this;
    }

    public String getId(Context context) {
        return getValue(context);
    }
}
