// Stand-in for the mimo ad SDK's template pager indicator (outside code): a plain View for the template layouts' types.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;

public class MimoTemplatePagerIndicatorView extends android.view.View {
    public MimoTemplatePagerIndicatorView(Context context) {
        super(context);
    }
}
