// Stand-in for the mimo ad SDK's hand guide on the download button (outside code): a plain View for the template layouts' types.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;

public class HandGuideBtn extends android.view.View {
    public HandGuideBtn(Context context) {
        super(context);
    }
}
