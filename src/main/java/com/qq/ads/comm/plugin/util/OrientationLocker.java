/*
 * Pins an activity to the orientation it is currently shown in, remembers the request it had
 * before, and later puts every remembered request back. lockOrientation and
 * restoreOrientationSafely wrap the real work and log an IllegalStateException instead of throwing
 * it. applyCurrentOrientation fills originalOrientations, and restoreOrientations drains it.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrientationLocker {
    /**
     * Weak keys let a destroyed activity drop out without explicit removal.
     */
    public Map<Activity, Integer> originalOrientations = new WeakHashMap(1);
    public static final Set<Integer> supportedOrientations;

    static {
        // Free-rotating requests: unspecified, user, full sensor and sensor, plus full user from
        // API 18, where that constant exists. Only these are locked, so a second lock on an
        // already pinned activity keeps the first saved value.
        supportedOrientations = Collections.unmodifiableSet(Build.VERSION.SDK_INT >= 18 ? new HashSet(Arrays.asList(new Integer[]{-1, 2, 10, 4, 13})) : new HashSet(Arrays.asList(new Integer[]{-1, 2, 10, 4})));
    }

    public OrientationLocker() {
    }

    private boolean supportsSensorRotation() {
        // Reverse portrait and reverse landscape requests exist from API 9.
        return Build.VERSION.SDK_INT > 8;
    }

    public void lockOrientation(Activity activity) {
        try {
            this.applyCurrentOrientation(activity);
        } catch (IllegalStateException e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 51), e);
        }
    }

    public void restoreOrientationSafely() {
        try {
            this.restoreOrientations();
        } catch (IllegalStateException e) {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 233), e);
        }
    }

    public void applyCurrentOrientation(Activity activity) {
        int requestedOrientation = activity.getRequestedOrientation();
        if(supportedOrientations.contains(requestedOrientation)) {
            int orientation = activity.getResources().getConfiguration().orientation;
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            Logger2.logFormatted(HexDecryptUtils.decrypt(new byte[]{}, 251) + (orientation == 2?HexDecryptUtils.decrypt(new byte[]{}, 21):HexDecryptUtils.decrypt(new byte[]{}, 115)) + Base64DecryptUtils.decrypt(new byte[]{}, 84) + rotation, new Object[0]);
            // Configuration orientation 2 is landscape. Example: landscape with rotation 3 (270°)
            // requests 8, reverse landscape, and rotation 1 requests 0. In portrait, rotation 1 or
            // 2 requests 9, reverse portrait; any other rotation requests 1.
            if(orientation == 2) {
                if(this.supportsSensorRotation() && (rotation == 2 || rotation == 3)) {
                    activity.setRequestedOrientation(8);
                } else {
                    activity.setRequestedOrientation(0);
                }
            } else {
                if(this.supportsSensorRotation() && (rotation == 2 || rotation == 1)) {
                    activity.setRequestedOrientation(9);
                } else {
                    activity.setRequestedOrientation(1);
                }
            }

            // Saved after the new request is made, keyed by activity, for restoreOrientations.
            this.originalOrientations.put(activity, requestedOrientation);
        }

    }

    public void restoreOrientations() {
        if(this.originalOrientations == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 40));
        } else {
            // More than one entry only adds a log line; every entry is still restored.
            if(this.originalOrientations.size() > 1) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 207));
            }

            Iterator iterator = this.originalOrientations.keySet().iterator();

            while(iterator.hasNext()) {
                Activity activity = (Activity)iterator.next();
                // Skips keys the weak map has already cleared.
                if(activity != null) {
                    activity.setRequestedOrientation(this.originalOrientations.get(activity).intValue());
                }
            }

            // Cleared so a later restore does nothing until the next lock.
            this.originalOrientations.clear();
        }
    }
}
