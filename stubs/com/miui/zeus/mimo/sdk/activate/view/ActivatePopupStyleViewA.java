// Stand-in for the mimo ad SDK's activate-popup view: a title with a cancel and an open button.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stacks a title above a Cancel and an Open button; callers set the title text and each button's
 * click listener.
 */
public class ActivatePopupStyleViewA extends LinearLayout {
    private final TextView title;
    private final Button cancel;
    private final Button open;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        cancel = new Button(context);
        cancel.setText("Cancel");
        open = new Button(context);
        open.setText("Open");
        addView(title);
        addView(cancel);
        addView(open);
    }

    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickCancelBtn(OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void setClickOpenBtn(OnClickListener listener) {
        open.setOnClickListener(listener);
    }
}
