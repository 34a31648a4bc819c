/*
 * The result is false only when getPackageInfo throws NameNotFoundException; empty or null info
 * passes without a lookup.
 */
package adsdk.common.core.internal.impl.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

// Checks an ad's activation after its popup was turned down: the ad's validation info names the
// package that must be installed; an ad without one has nothing to check.
public class AdValidator {
    private final Context context;

    public AdValidator(Context context) {
        this.context = context;
    }

    public boolean validate(String validationInfo, String adId, String posId) {
        if (TextUtils.isEmpty(validationInfo)) {
            return true;
        }
        try {
            // Only whether this call throws matters; the returned package info is dropped.
            context.getPackageManager().getPackageInfo(validationInfo, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
