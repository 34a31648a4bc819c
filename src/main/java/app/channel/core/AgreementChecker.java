/*
 * Keeps the agreement flag in preferences through SPUtil under one key, and sends each check
 * either straight to the callback or to AgreementDialogActivity. The pending callback goes into
 * the public field application and stays there after check returns. markShown and clearShownFlag
 * set the flag that the next check reads.
 */
package app.channel.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.agreement.AgreementDialogActivity;
import com.landeno.privacyview.SPUtil;

/** Keeps whether the user agreed, and hands the agreement's answer to the one who asked. */
public class AgreementChecker {
    private static final String SHOWN_KEY = "agreement_shown";
    private static AgreementChecker instance;

    public AgreementCallback application;
    private Context context;

    public static synchronized AgreementChecker getInstance(Context context) {
        if (instance == null) {
            instance = new AgreementChecker();
        }
        // Every call replaces the context with the application context, so the singleton never
        // holds an Activity.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Goes on at once when the user agreed before; otherwise shows the agreement, which answers the callback. */
    public void check(Activity activity, AgreementCallback callback) {
        // The stored value defaults to false, so a first run or cleared preferences always lead to
        // the agreement screen.
        if ((boolean) SPUtil.get(context, SHOWN_KEY, false)) {
            callback.onAlreadyShown();
            return;
        }
        // Only one pending callback is kept; a second check made before any answer replaces the
        // first.
        application = callback;
        activity.startActivity(new Intent(activity, AgreementDialogActivity.class));
    }

    public void markShown() {
        SPUtil.put(context, SHOWN_KEY, true);
    }

    public void clearShownFlag() {
        SPUtil.put(context, SHOWN_KEY, false);
    }
}
