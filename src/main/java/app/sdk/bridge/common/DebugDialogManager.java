/*
 * setActivity stores the current activity in a shared holder. showDialog later builds a text from
 * SdkBridge's package, version, channel, android id and network state, and shows it in an alert
 * over that activity. setActivity must have been called first, or showDialog does nothing.
 */
package app.sdk.bridge.common;

import android.app.Activity;
import android.app.AlertDialog;

import AppContext.sdk.ads.core.common.util.CurrentActivityHolder;
import app.sdk.bridge.SdkBridge;

/** The debug dialog the game opens: it shows the app's and device's ids over the game's activity. */
public class DebugDialogManager {
    private static final DebugDialogManager INSTANCE = new DebugDialogManager();

    public static DebugDialogManager getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        CurrentActivityHolder.getInstance().setActivity(activity);
    }

    public void showDialog() {
        Activity activity = CurrentActivityHolder.getInstance().getActivity();
        // A missing or finishing activity cannot host a dialog, so the call is dropped without
        // error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SdkBridge bridge = SdkBridge.getInstance();
        String text = "package: " + bridge.getPkgName() + "\nversion: " + bridge.getVerName()
                + "\nchannel: " + bridge.getChannel() + "\nandroid id: " + bridge.getAndroidId()
                + "\nnetwork: " + bridge.getNetState();
        // The OK button has a null listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle("Debug").setMessage(text)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
