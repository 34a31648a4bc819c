/*
 * Offers a static facade of attribution calls whose bodies hold no logic: the setters, tracking
 * and parameter methods return without effect, while the query methods return fixed values. No
 * state is kept between calls, so callers may invoke them in any order.
 */
package com.cyretro.sdk;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Adjust {

    /**
     * The private constructor blocks instantiation, so the static methods are the entry points.
     */
    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
    }

    public static void onResume() {
    }
    public static void onPause() {
    }

    public static boolean isEnabled() {
        // Always reports disabled, whatever an earlier setEnabled call passed.
        return false;
    }

    public void setDelayStart(double delayStart) {
    }

    public static void gdprForgetMe(Context context) {
    }

    public static void disableThirdPartySharing(Context context) {
    }

    public static void trackEvent(AdjustEvent adjustEvent) {
    }

    public static void setReferrer(String referrer, Context context) {
    }

    public static void setOfflineMode(boolean enabled) {
    }

    public static void setEnabled(boolean enabled) {
    }

    public static void setPushToken(String token) {
    }

    public static void setPushToken(String token, Context context) {
    }

    @Deprecated
    public static void appWillOpenUrl(Uri url) {
    }

    public static void appWillOpenUrl(Uri url, Context context) {
    }

    public static void sendFirstPackages() {
    }

    public static void addSessionCallbackParameter(String key, String value) {
    }

    public static void removeSessionCallbackParameter(String key) {
    }

    public static void resetSessionCallbackParameters() {
    }

    public static void addSessionPartnerParameter(String key, String value) {
    }

    public static void removeSessionPartnerParameter(String key) {
    }

    public static void resetSessionPartnerParameters() {
    }

    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdRead) {
        // The callback runs synchronously, before this method returns, with the fixed id "test"; a
        // null listener throws NullPointerException.
        onDeviceIdRead.onGoogleAdIdRead("test");
    }

    public static String getAdid() {
        // Returns an empty string rather than null, so callers can use the result without a null
        // check.
        return "";
    }

    public static void trackAdRevenue(String source, JSONObject payload) {
    }
}
