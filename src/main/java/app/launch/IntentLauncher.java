/*
 * Starts activities for URLs and intents using the global context from AppGlobals. openUrl chooses
 * one of three routes by the URL's prefix: an in-app WebViewActivity, an http-style URL bound to
 * one fixed package, or a URI parsed into an Intent and passed to launchIntent. When an intent
 * names no package, launchIntent resolves candidate activities itself and pins one package before
 * starting, then retries with the caller's unmodified intent if that start fails. isTrustedUrl
 * separately checks a URL's scheme and host suffix. Failures are logged through AppLog and
 * reported as false.
 */
package app.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentLauncher {

    /**
     * Returns true once some startActivity call succeeds; exceptions from startActivity are logged
     * rather than thrown.
     */
    public static boolean launchIntent(Intent intent) {
        Context context = AppGlobals.getContext();
        if (context == null || intent == null) {
            AppLog.logErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 59),
                    HexDecryptUtils.decrypt(new byte[]{}, 50));
            return false;
        }
        boolean startedIntent = false;
        // Only intents without an explicit package go through resolution; an intent that already
        // names one goes straight to the plain start below.
        if (TextUtils.isEmpty(intent.getPackage())) {
            // Resolution works on a copy, so setPackage leaves the caller's intent unchanged for
            // the fallback start below.
            Intent copiedIntent = new Intent(intent);
            // Without a scheme, the copy is started with no package chosen.
            if (copiedIntent.getScheme() != null) {
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(copiedIntent,
                        PackageManager.GET_RESOLVED_FILTER);
                ResolveInfo resolveInfo = null;
                if (queryIntentActivities != null) {
                    if (queryIntentActivities.size() == 1) {
                        resolveInfo = queryIntentActivities.get(0);
                    } else if (queryIntentActivities.size() > 1) {
                        // Sorting by display label fixes which candidate is first, and that first
                        // entry is the last-resort choice.
                        Collections.sort(queryIntentActivities,
                                new ResolveInfo.DisplayNameComparator(packageManager));
                        ResolveInfo preferredInfo = null;
                        ResolveInfo fallbackInfo = null;
                        // One pass records two specific packages: one that wins outright, and one
                        // used only when no host match is found. If a package appears more than
                        // once, the last match in sorted order is kept.
                        for (ResolveInfo candidate : queryIntentActivities) {
                            if (TextUtils.equals(candidate.activityInfo.packageName,
                                    HexDecryptUtils.decrypt(new byte[]{}, 168))) {
                                fallbackInfo = candidate;
                            } else {
                                if (TextUtils.equals(candidate.activityInfo.packageName,
                                        Base64DecryptUtils.decrypt(new byte[]{}, 177))) {
                                    preferredInfo = candidate;
                                }
                            }
                        }
                        if (preferredInfo != null) {
                            resolveInfo = preferredInfo;
                        } else {
                            // Picks the first candidate whose filter declares an authority host
                            // equal to the URI's host. Example: for data with host h, a candidate
                            // listing authorities [x, h] is chosen, while one whose
                            // hasDataAuthority check fails is skipped without its hosts being
                            // read.
                            boolean matched = false;
                            for (ResolveInfo candidate : queryIntentActivities) {
                                Uri data = copiedIntent.getData();
                                if (data != null && candidate.filter.hasDataAuthority(data)) {
                                    Iterator<IntentFilter.AuthorityEntry> authoritiesIterator =
                                            candidate.filter.authoritiesIterator();
                                    while (authoritiesIterator != null && authoritiesIterator.hasNext()) {
                                        if (TextUtils.equals(
                                                authoritiesIterator.next().getHost(),
                                                data.getHost())) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
                                if (matched) {
                                    resolveInfo = candidate;
                                    break;
                                }
                            }
                            // With no host match, the recorded fallback package is used if one was
                            // seen, otherwise the first candidate in label order.
                            if (!matched) {
                                resolveInfo = fallbackInfo == null ? queryIntentActivities.get(0) : fallbackInfo;
                            }
                        }
                    }
                }
                // An empty or null query result leaves the package unset, so the system chooses
                // the handler.
                if (resolveInfo != null) {
                    copiedIntent.setPackage(resolveInfo.activityInfo.packageName);
                }
            }

            try {
                context.startActivity(copiedIntent);
                startedIntent = true;
            } catch (Exception e) {
                AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 82),
                        Base64DecryptUtils.decrypt(new byte[]{}, 216), e);
            }
        }
        // Reached when the intent already had a package or the resolved start threw; the caller's
        // original intent is started as given.
        if (!startedIntent) {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e2) {
                AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 23),
                        HexDecryptUtils.decrypt(new byte[]{}, 151), e2);
                return false;
            }
        }
        return startedIntent;
    }

    /**
     * True only when the scheme equals one fixed value, the host is non-empty and the host ends
     * with one of three fixed suffixes; a null input throws inside Uri.parse, is caught and yields
     * false.
     */
    public static boolean isTrustedUrl(String http_url) {
        try {
            Uri uri = Uri.parse(http_url);
            if (TextUtils.equals(uri.getScheme(), Base64DecryptUtils.decrypt(new byte[]{}, 247))) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host)) {
                    if (!host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 224)) &&
                            !host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 196)) &&
                            !host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 65))) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        } catch (Exception e2) {
            AppLog.logException(Base64DecryptUtils.decrypt(new byte[]{}, 33),
                    Base64DecryptUtils.decrypt(new byte[]{}, 223), e2);
        }
        return false;
    }

    /**
     * z and i go unchanged into the WebViewActivity extras on the in-app route; the other routes
     * only log them.
     */
    public static boolean openUrl(String url, boolean z, int i) {
        if (AppGlobals.context == null) {
            AppLog.logErrorMessage(HexDecryptUtils.decrypt(new byte[]{}, 141),
                    HexDecryptUtils.decrypt(new byte[]{}, 70));
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            AppLog.logErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 119),
                    Base64DecryptUtils.decrypt(new byte[]{}, 95));
            return false;
        }
        String str_prefix_tags = Base64DecryptUtils.decrypt(new byte[]{}, 194);
        try {
            AppLog.logDebugValues(str_prefix_tags, HexDecryptUtils.decrypt(new byte[]{}, 7), url,
                    Base64DecryptUtils.decrypt(new byte[]{}, 49),
                    z + Base64DecryptUtils.decrypt(new byte[]{}, 9) + i);
            // First route: URLs with either of two fixed prefixes open in WebViewActivity. These
            // checks run first, so a URL matching them never reaches the http branch.
            boolean is_internal_url = !TextUtils.isEmpty(url)
                    && (url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 142))
                    || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 222)));
            if (is_internal_url) {
                AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 230),
                        Base64DecryptUtils.decrypt(new byte[]{}, 79));
                try {
                    Context context = AppGlobals.getContext();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // NEW_TASK is required because the global context need not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString(HexDecryptUtils.decrypt(new byte[]{}, 207), url);
                    bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 52), z);
                    bundle.putInt(HexDecryptUtils.decrypt(new byte[]{}, 124), i);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 141),
                            HexDecryptUtils.decrypt(new byte[]{}, 190), e);
                    return false;
                }
                return true;
            }
            // Second route: setPackage binds the intent to one fixed package, so if that package
            // cannot handle it, startActivity throws, the error is logged and false is returned,
            // with no fallback to another app.
            if (isHttpUrl(url)) {
                AppLog.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 162),
                        HexDecryptUtils.decrypt(new byte[]{}, 123));
                Context context = AppGlobals.getContext();
                if (TextUtils.isEmpty(url) || !isHttpUrl(url)) return false;
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 129));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // EXCLUDE_FROM_RECENTS together with MULTIPLE_TASK opens the page in a
                    // separate task that is kept out of the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 28),
                            HexDecryptUtils.decrypt(new byte[]{}, 171), e);
                }
                return false;
            }
            AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 8),
                    HexDecryptUtils.decrypt(new byte[]{}, 76));
            // Third route: any other URL is parsed as an intent URI with flags 0; a parse failure
            // leaves intent null and the method returns false.
            Intent intent = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    intent = Intent.parseUri(url, 0);
                } catch (Exception e) {
                    AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 81),
                            HexDecryptUtils.decrypt(new byte[]{}, 22), e);
                }
            }
            if (intent != null) {
                // Clearing the component and selector drops any explicit target the URI carried,
                // so launchIntent's package resolution decides where it opens.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return launchIntent(intent);
            }
            return false;
        } catch (Exception e) {
            AppLog.logException(HexDecryptUtils.decrypt(new byte[]{}, 171),
                    Base64DecryptUtils.decrypt(new byte[]{}, 157), e);
            return false;
        }
    }

    /**
     * Throws NullPointerException on null input; openUrl only calls it after its empty check.
     */
    public static boolean isHttpUrl(String str) {
        return str.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 238))
                || str.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 197));
    }
}
