// Stand-in for the mimo ad SDK's template ad mark (outside code): a plain TextView for the template layouts' types.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;

public class MimoTemplateMarkView extends android.widget.TextView {
    public MimoTemplateMarkView(Context context) {
        super(context);
    }
}
