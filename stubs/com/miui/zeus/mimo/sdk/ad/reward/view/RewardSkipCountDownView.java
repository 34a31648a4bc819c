// Stand-in for the mimo ad SDK's reward ad skip countdown (outside code): a plain TextView for the template layouts' types.
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;

public class RewardSkipCountDownView extends android.widget.TextView {
    public RewardSkipCountDownView(Context context) {
        super(context);
    }
}
