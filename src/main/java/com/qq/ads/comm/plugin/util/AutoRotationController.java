/*
 * Turns device-tilt readings into requested screen orientations for one activity, with a manual
 * toggle that temporarily overrides the sensor. The OrientationEventListener built in the
 * constructor delivers angles only after setEnabled(true). Each reading is ignored unless a system
 * setting, whose name comes from Base64DecryptUtils.decrypt, equals 1. Otherwise the reading is
 * mapped to portrait, landscape or reverse landscape and pushed to the activity and the
 * RotationListener. toggleLock flips between portrait and landscape and sets a lock that sensor
 * readings clear only once the device is held in a matching pose; the callback and toggleLock
 * share orientationState, locked and the two flags.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.ref.WeakReference;

public class AutoRotationController {
    /**
     * Last orientation applied: 0 portrait, 1 landscape, 2 reverse landscape. It starts at 0, so
     * an upright first reading changes nothing.
     */
    private int orientationState;
    /**
     * Set when a locked portrait reading releases the lock, which lets a later locked landscape or
     * reverse-landscape reading release it too; toggleLock clears it when it picks portrait.
     */
    private boolean portraitFlag;
    /**
     * Set when a locked landscape or reverse-landscape reading releases the lock, which lets a
     * later locked portrait reading release it; toggleLock clears it when it picks landscape.
     */
    private boolean landscapeFlag;
    public boolean enabled;
    private int pendingState;
    /**
     * True after toggleLock. While set, sensor readings never request an orientation and only
     * decide when to drop the lock.
     */
    private boolean locked;

    private RotationListener listener;
    /**
     * Weak so the controller does not keep the activity alive; each use checks get() for null, and
     * release() nulls the reference itself.
     */
    private WeakReference<Activity> activityRef;
    public OrientationEventListener orientationListener;


    public AutoRotationController(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        // The application context keeps the sensor listener from holding the activity.
        createListener(activity.getApplicationContext());
    }

    private void createListener(final Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // A missing setting reads as 0, so rotation stays off by default. The setting
                    // is read on every reading, so changing it takes effect without re-enabling
                    // the listener.
                    boolean autoRotateOn = (Settings.System.getInt(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[0], 41), 0) == 1);
                    if (autoRotateOn) {
                        // Bands: 0–30 or 330 and up is portrait, 240–300 landscape, 61–119 reverse
                        // landscape. Angles in the gaps, and -1 when the device lies flat, reach
                        // the final return and keep the current orientation.
                        if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)) {
                            //正竖屏
                            if (locked) {
                                // Example: toggleLock switched from landscape to portrait (state
                                // 0, portraitFlag false). A portrait reading here sees state 0 and
                                // unlocks, while landscape readings keep the lock.
                                if ((orientationState <= 0 || landscapeFlag)) {
                                    portraitFlag = true;
                                    locked = false;
                                    orientationState = 0;
                                }
                                return;
                            } else {
                                if (orientationState <= 0) {
                                    //正竖屏不用再转一遍
                                    return;
                                }
                                pendingState = 1;
                                if (listener != null) {
                                    listener.onPortrait();
                                }
                                // The listener is told even when the activity is gone, but
                                // orientationState only advances after a real request, so the next
                                // reading tries again.
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    orientationState = 0;
                                }
                            }
                        } else if (orientation >= 240 && orientation <= 300) {
                            if (locked) {
                                // Example: toggleLock picked landscape (state 1, landscapeFlag
                                // false). Portrait readings keep the lock, and the first landscape
                                // reading unlocks.
                                if ((orientationState == 1 || portraitFlag)) {
                                    landscapeFlag = true;
                                    locked = false;
                                    orientationState = 1;
                                }
                                return;
                            } else {
                                if (orientationState == 1) {
                                    //正横屏不用再转一遍
                                    return;
                                }
                                pendingState = 0;
                                if (listener != null) {
                                    listener.onLandscape();
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    orientationState = 1;
                                }
                            }
                        } else if (orientation > 60 && orientation < 120) {
                            if (locked) {
                                // After a manual landscape pick the state is 1, so a
                                // reverse-landscape reading drops the lock only if portraitFlag
                                // was set earlier.
                                if ((orientationState == 2 || portraitFlag)) {
                                    landscapeFlag = true;
                                    locked = false;
                                    orientationState = 2;
                                }
                                return;
                            } else {
                                if (orientationState == 2) {
                                    //反横屏不用再转一遍
                                    return;
                                }
                                pendingState = 0;
                                if (listener != null) {
                                    listener.onReverseLandscape();
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                    orientationState = 2;
                                }
                            }
                        } else {
                            return;
                        }
                        //自动转屏后解除手动锁定
                        locked = false;
                    }
                }
            };
        }
    }

    /**
     * The constructor always creates the listener. After this call toggleLock only logs, because
     * activityRef is null.
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }

    public void setListener(RotationListener listener) {
        this.listener = listener;
    }

    /**
     * Enabling starts the sensor callbacks; the listener is never null here because the
     * constructor builds it.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }
    /**
     * 手动转屏, 在横屏与正竖屏之间切换, 并标记为手动锁定
     */
    public void toggleLock() {
        // Null only after release().
        if (activityRef == null) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 24));
        } else {
            locked = true;
            // Portrait goes to landscape, and any other state, reverse landscape included, goes to
            // portrait. Clearing the matching flag makes the lock wait until the device reaches
            // the chosen pose.
            if (orientationState == 0) {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    if (listener != null) {
                        listener.onLandscape();
                    }
                    orientationState = 1;
                    landscapeFlag = false;
                }
            } else {
                if (activityRef != null && activityRef.get() != null) {
                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (listener != null) {
                        listener.onPortrait();
                    }
                    orientationState = 0;
                    portraitFlag = false;
                }
            }
        }
    }

    /**
     * Called from both sensor rotation and toggleLock, before the activity request is made.
     * toggleLock never calls onReverseLandscape.
     */
    public interface RotationListener {
        void onReverseLandscape();

        void onPortrait();

        void onLandscape();
    }
}
