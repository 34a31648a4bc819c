/*
 * Sends bid outcome reports and keeps two in-memory maps: encrypted bid codes per token, and the
 * keys of bids already reported. reportBidResult and reportBidSuccess dispatch a stat event and
 * then check reportedKeys through isReported and buildKey. A bid not yet reported gets its ad URL
 * filled by replaceTemplateAndReport or reportWithId, or an error URL from saveErrorReport, and
 * its key is then recorded. Each numeric code is turned into an encrypted token by encryptValue
 * before it is put in a URL.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.GdtContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.stat.StatParams;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BiddingHelper {

    /**
     * 竞价结果缓存, key: str, value: str;
     */
    public static final Map<String, String> tokenCache = new HashMap();
    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 81);
    
    /**
     * Keys made by buildKey for bids already handled. Entries are only added in this class, so a
     * key stays once recorded.
     */
    public static final Set<String> reportedKeys = new HashSet<>();

    /**
     * Turns the int into its decimal string and passes it to encodeBase64Payload, which encrypts
     * and Base64-encodes it; for example 5 becomes the encrypted form of "5". Callers catch the
     * CryptoException.
     */
    public static String encryptValue(int v) throws CryptoUtils.CryptoException {
        return ReportPayloadBuilder.encodeBase64Payload(String.valueOf(v));
    }

    /**
     * Returns the encrypted code stored for the token, or null if none was cached.
     */
    public static String removeCache(String s) {
        return tokenCache.remove(s);
    }
    
    /**
     * Joins the string with the instance's hash code, so "tok" and a bidding object with hash code
     * 42 give "tok42".
     */
    public static String buildKey(String s, IBidding iBidding) {
        return s + iBidding.hashCode();
    }

    /**
     * Reports a bid result at most once per token and bidding instance.
     */
    public static void reportBidResult(int ec, int code, String token, String s, AdInfo adInfo, StatParams event, IBidding bidding) {
        // The stat event is dispatched before the duplicate check, so repeated calls still count
        // here.
        EventDispatcher.report(1408005, event, code);

        // Duplicates are suppressed only while the bidding setting equals 1; otherwise every call
        // sends again. The key here is built from s, not from token.
        if (isBiddingEnabled() && isReported(s, bidding)) {
            Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 13));
            return;
        }

        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 110), ec, code, token, s);

        // Code 1 fills the ad's bid result URL; codes 2 and 3, 4 or 10001 send error 5051 or 5052
        // only when adInfo is null; any other code sends nothing.
        switch (code) {
            case 1: {
                if (adInfo != null) {
                    replaceTemplateAndReport(adInfo.getBidResultUrl(), token, ec);
                }
                break;
            }
            case 2: {
                if (adInfo == null) {
                    saveErrorReport(s, 5051);
                }
                break;
            }
            case 3:
            case 4:
            case 10001: {
                if (adInfo == null) {
                    saveErrorReport(s, 5052);
                }
                break;
            }

        }
        // The key is recorded even when the switch sent nothing, so a later call with the same s
        // and instance is skipped while deduplication is on.
        reportedKeys.add(buildKey(s, bidding));
    }

    /**
     * Reports a bid success at most once per token and bidding instance.
     */
    public static void reportBidSuccess(int ec, AdInfo adInfo, String token, StatParams event, IBidding bidding) {
        EventDispatcher.report(1408004, event);

        // Same check as reportBidResult, but keyed on token.
        if (isBiddingEnabled() && isReported(token, bidding)) {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 208));
        } else {
            if (adInfo != null) {
                reportWithId(adInfo.getBidSuccessUrl(), ec);
            }
            // Recorded even when adInfo is null and no request went out.
            reportedKeys.add(buildKey(token, bidding));
        }
    }

    /**
     * An empty or null token is ignored. On an encryption failure the error is logged and the
     * cache is left unchanged.
     */
    public static void cacheBidToken(String token, int ec) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            String encrypted = encryptValue(ec);
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 155), encrypted);
            tokenCache.put(token, encrypted);
        } catch (CryptoUtils.CryptoException e) {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 154) + e.getMessage(), e);
        }
    }

    /**
     * An empty template sends nothing. String.replace swaps every occurrence of each placeholder:
     * first the encrypted code, then the token, then one more fixed substitution. An encryption
     * failure is logged and no request is made.
     */
    public static void replaceTemplateAndReport(String urlTemplate, String token, int reportCode) {
        if (TextUtils.isEmpty(urlTemplate)) {
            return;
        }
        try {
            String encrypted = encryptValue(reportCode);
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 84), reportCode, encrypted, token);
            String url = urlTemplate.replace(Base64DecryptUtils.decrypt(new byte[]{}, 161), encrypted);
            String placeholder = HexDecryptUtils.decrypt(new byte[]{}, 253);
            HttpRequestUtil.request(url.replace(placeholder, token).replace(Base64DecryptUtils.decrypt(new byte[]{}, 41), Base64DecryptUtils.decrypt(new byte[]{}, 184)), true);
        } catch (CryptoUtils.CryptoException e) {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 140) + e.getMessage(), e);
        }
    }

    /**
     * Reads an int setting that defaults to 0; only the exact value 1 turns on deduplication.
     */
    public static boolean isBiddingEnabled() {
        return 1 == GdtContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 171), 0);
    }

    /**
     * Puts the encrypted report code into every matching placeholder of the URL and sends it; an
     * empty URL or an encryption failure sends nothing.
     */
    public static void reportWithId(String url, int reportCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String encrypted = encryptValue(reportCode);
            Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 238), reportCode, encrypted);
            HttpRequestUtil.request(url.replace(HexDecryptUtils.decrypt(new byte[]{}, 12), encrypted), true);
        } catch (CryptoUtils.CryptoException e) {
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 46) + e.getMessage(), e);
        }
    }

    public static boolean isReported(String s, IBidding iBidding) {
        return reportedKeys.contains(buildKey(s, iBidding));
    }

    /**
     * Adds two query parameters to a fixed base URL, s and then the error code as text, for
     * example "5051", and sends the result.
     */
    public static void saveErrorReport(String s, int errorCode) {
        String format = StringFormatter.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 122), s);
        String url = StringFormatter.addParam(format, Base64DecryptUtils.decrypt(new byte[]{}, 29), String.valueOf(errorCode));
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 180), url);
        HttpRequestUtil.request(url, true);
    }
}
