// Stand-in for the mimo ad SDK's template app-info row (outside code): a plain LinearLayout for the template layouts' types.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;

public class MimoTemplateAppInfoView extends android.widget.LinearLayout {
    public MimoTemplateAppInfoView(Context context) {
        super(context);
    }
}
