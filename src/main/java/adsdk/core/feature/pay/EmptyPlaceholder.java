package adsdk.core.feature.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jh.wxdj.mi.R;

import app.launch.AppGlobals;

/**
 * The pay channel chooser: the order's billing point and order id, and one button per pay channel
 * (primary and secondary). A dialog needs an activity's window, so it opens on the activity in
 * front when it is given the application.
 */
public class EmptyPlaceholder extends Dialog {
    public int level;

    public EmptyPlaceholder(Context context, String placementId, String orderId) {
        super(front(context));
        setContentView(R.layout.pay_chooser);
        ((TextView) findViewById(R.id.pay_order)).setText(getContext().getString(R.string.pay_order, placementId, orderId));
    }

    private static Context front(Context context) {
        Activity activity = AppGlobals.currentActivity == null ? null : AppGlobals.currentActivity.get();
        return context instanceof Activity || activity == null ? context : activity;
    }

    public void setPrimaryPayClickListener(View.OnClickListener listener) {
        findViewById(R.id.pay_primary).setOnClickListener(listener);
    }

    public void setSecondaryPayClickListener(View.OnClickListener listener) {
        findViewById(R.id.pay_secondary).setOnClickListener(listener);
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
