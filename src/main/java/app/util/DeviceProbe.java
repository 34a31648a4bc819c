/*
 * Returns true once AppInfo.getDeviceId2 gives a non-empty id, and false for null or empty.
 */
package app.util;

import android.text.TextUtils;

import com.sysinfo.AppInfo;

// Tells whether the device id (the GUID the device-id resolver derives) is there yet.
public class DeviceProbe {
    public static boolean isGuidAvailable() {
        return !TextUtils.isEmpty(AppInfo.getDeviceId2());
    }
}
