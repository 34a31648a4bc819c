// Stand-in for the mimo ad SDK's template score stars (outside code): a plain LinearLayout for the template layouts' types.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;

public class MimoTemplateScoreView extends android.widget.LinearLayout {
    public MimoTemplateScoreView(Context context) {
        super(context);
    }
}
