/*
 * Each open method picks one string array of agreement addresses from resources, indexes it by
 * company, and passes the address to AgreementSettings.openUrl. getFlag just exposes the cancel
 * flag that AgreementSettings loaded.
 */
package app.sdk.core.agreement.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.wxdj.mi.R;

import app.sdk.core.agreement.loader.AgreementSettings;

/** Opens the agreement's pages (addresses per company in res/values/agreement.xml) and tells its refusal flag. */
public class AgreementManager {
    private static final AgreementManager instance = new AgreementManager();

    public static AgreementManager getInstance() {
        return instance;
    }

    public int getFlag() {
        return AgreementSettings.getLoader().getCancelFlag();
    }

    public void openServiceAgreement(Activity activity, int companyIndex) {
        open(activity, R.array.agreement_service_urls, companyIndex);
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        open(activity, R.array.agreement_privacy_urls, companyIndex);
    }

    public void openChildPrivacy(Activity activity, int companyIndex) {
        open(activity, R.array.agreement_child_urls, companyIndex);
    }

    private void open(Activity activity, int urls, int companyIndex) {
        String[] addresses = activity.getResources().getStringArray(urls);
        // An index outside the array gives null; for example, index 3 of a three-entry array. Null
        // and empty entries are skipped, so nothing opens instead of failing.
        String url = companyIndex >= 0 && companyIndex < addresses.length ? addresses[companyIndex] : null;
        if (!TextUtils.isEmpty(url)) {
            AgreementSettings.getLoader().openUrl(activity, url);
        }
    }
}
