/*
 * Reads the package name from the intent data's scheme-specific part, the part after package: in
 * such a URI. It then removes the pending ad for that package from ActivatePopupManager. A match
 * records the ad's id in AdConstants.popupId and schedules the ad at the current time; no match
 * does nothing.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.common.core.internal.impl.activate.ActivatePopupManager;
import app.util.AdConstants;

// The ad SDK's package receiver (registered by a start-up module): when the app of an ad that the
// user opened is installed, that ad becomes the one whose activate popup may show, and is scheduled.
public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        BaseAdInfo info = ActivatePopupManager.getInstance().removeInfo(intent.getData().getSchemeSpecificPart());
        if (info != null) {
            AdConstants.popupId = String.valueOf(info.getId());
            ActivatePopupManager.getInstance().scheduleAd(info, System.currentTimeMillis());
        }
    }
}
