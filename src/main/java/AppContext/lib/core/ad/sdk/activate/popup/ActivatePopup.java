/*
 * Defines what a popup must do for its callers: show a record and report events to a listener, and
 * close on request.
 */
package AppContext.lib.core.ad.sdk.activate.popup;

import android.view.View;

import AppContext.internal.internal.internal.internal.listener.ActivatePopupRecord;

// The activate popup: shows an ad's popup record and tells its listener what the user does.
public interface ActivatePopup {
    /**
     * Events sent back to the caller; the two button callbacks receive the view that was clicked.
     */
    interface PopupListener {
        void onShown();

        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);

        void onDismissed();
    }

    void show(ActivatePopupRecord config, PopupListener listener);

    void dismiss();
}
