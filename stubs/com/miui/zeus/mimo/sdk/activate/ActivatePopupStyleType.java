// Stand-in for the mimo ad SDK's activate-popup styles: one style, whose popup is the SDK's dialog
// in the tree (lib/core/ad/sdk/activate/popup/ActivatePopupDialog).
package com.miui.zeus.mimo.sdk.activate;

import AppContext.lib.core.ad.sdk.activate.popup.ActivatePopupDialog;
import AppContext.lib.core.ad.sdk.activate.popup.ActivatePopup;

public enum ActivatePopupStyleType {
    POPUP_A;

    // The style of the given name; an ad without a known style gets the only one.
    public static ActivatePopupStyleType typeOf(String name) {
        for (ActivatePopupStyleType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return POPUP_A;
    }

    public ActivatePopup create() {
        return new ActivatePopupDialog();
    }
}
