/*
 * Singleton cache of the agreement page's resource values: init reads them all at once, and the
 * getters return what was cached. Before init the arrays and text are null, the age level is 0 and
 * the cancel flag is -1. It also opens links in the web view activity.
 */
package app.sdk.core.agreement.loader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.jh.wxdj.mi.R;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

/** The agreement page's settings (res/values/agreement.xml), read when the page starts. */
public class AgreementSettings {
    private static final AgreementSettings loader = new AgreementSettings();
    private String[] agreementTexts;
    private String agreementText;
    private int ageLevel;
    private String[] ageTipUrls;
    /**
     * Stays -1 until init replaces it with the resource value.
     */
    private int cancelFlag = -1;

    public static AgreementSettings getLoader() {
        return loader;
    }

    /** The page takes the game screen's orientation. */
    public int getOrientation() {
        return app.sdk.core.core.bridge.GameScreenSettings.getInstance().getOrientation();
    }

    public void init(Context context) {
        Resources res = context.getResources();
        agreementTexts = res.getStringArray(R.array.agreement_texts);
        agreementText = res.getString(R.string.agreement_child_text);
        ageLevel = res.getInteger(R.integer.agreement_age_level);
        ageTipUrls = res.getStringArray(R.array.agreement_age_tip_urls);
        cancelFlag = res.getInteger(R.integer.agreement_cancel_flag);
    }

    /** The extra lines of the page (service terms, privacy, SDK list). */
    public String[] getAgreementTexts() {
        return agreementTexts;
    }

    /** The children's privacy text; empty when the page has none. */
    public String getAgreementText() {
        return agreementText;
    }

    /** The age rating badge: 0 none, 1..3 the badges. */
    public int getAgeLevel() {
        return ageLevel;
    }

    public String getAgeTipUrl(Context context, int level) {
        // Levels are 1-based: level 2 gives the second entry. Level 0, a negative level or one
        // past the array's end gives null. The context argument is not used.
        return level > 0 && level <= ageTipUrls.length ? ageTipUrls[level - 1] : null;
    }

    /** Which closes ask again before refusing (see AgreementDialogActivity); -1 when unset. */
    public int getCancelFlag() {
        return cancelFlag;
    }

    /** Opens the page in the app's web page. */
    public void openUrl(Context context, String url) {
        // The address travels as the intent's data, parsed into a Uri.
        context.startActivity(new Intent(context, WebViewActivity.class).setData(Uri.parse(url)));
    }
}
