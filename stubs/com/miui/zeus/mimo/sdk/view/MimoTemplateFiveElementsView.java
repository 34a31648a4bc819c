// Stand-in for the mimo ad SDK's template five-elements row (app, developer, version, privacy, permissions) (outside code): a plain LinearLayout for the template layouts' types.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;

public class MimoTemplateFiveElementsView extends android.widget.LinearLayout {
    public MimoTemplateFiveElementsView(Context context) {
        super(context);
    }
}
