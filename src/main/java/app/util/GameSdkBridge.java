/*
 * Two checks on an ad's template type, both false for a null ad. isKnownTemplate compares the raw
 * template string against eight fixed names. isCdTemplate maps the ad to an
 * InterstitialTemplateType and accepts only the four CD variants. containers forwards to
 * isCdTemplate.
 */
package app.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class GameSdkBridge {
    public static boolean isKnownTemplate(BaseAdInfo info) {
        if (info == null) {
            return false;
        }
        String templateType = info.getTemplateType();
        // A null or empty type is rejected before any comparison; the comparisons use exact,
        // case-sensitive equals.
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }
        return templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 91))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 65))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 79))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 255));
    }

    public static boolean isCdTemplate(BaseAdInfo info) {
        if (info == null) {
            return false;
        }
        InterstitialTemplateType templateType = InterstitialTemplateType.typeOf(info);
        // A null result from typeOf is treated as not a CD template.
        if (templateType == null) {
            return false;
        }
        // Only TEMPLATE_CD, TEMPLATE_CD_HORIZONTAL and their two DEFAULT counterparts pass; every
        // other constant falls to the default branch and returns false.
        switch (templateType) {
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }

    // Whether the ad is a count-down interstitial, which has no count-down text or skip of its own.
    public static boolean containers(BaseAdInfo info) {
        return isCdTemplate(info);
    }
}
