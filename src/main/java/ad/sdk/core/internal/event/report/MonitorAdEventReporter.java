/*
 * Sends ad events for a BaseAdInfo together with its monitor URLs. dispatchEvent queues work on
 * AdExecutors.executor that builds the action with the ad's pass-back as its extra. That work then
 * attaches the monitor list matching the event and tracks the action. For clicks, each monitor URL
 * is rewritten first. A JSON map in one query parameter has its values replaced by numbers
 * resolved from the ViewEventInfo, and the result is appended as another parameter.
 */
package ad.sdk.core.internal.event.report;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.util.runtime.support.Logger2;
import app.util.AdExecutors;
import ad.event.sdk.core.base.report.ViewEventInfo;
import ad.event.sdk.core.base.report.AdEventReporter;
import ad.sdk.core.internal.event.util.url.UrlBuilder;
import ad.sdk.core.internal.event.util.values.EventValues;

public class MonitorAdEventReporter<T extends BaseAdInfo> extends AdEventReporter{

    /**
     * The second argument becomes the base class's tracker id.
     */
    public MonitorAdEventReporter(Context context, String url) {
        super(context, url);
    }

    public void dispatchEvent(final AdEvent adEvent, final T adInfo, final ViewEventInfo adEvent2) {
        AdExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null adInfo sends the action without a pass-back extra, and addMonitors then
                // returns at once.
                AdAction adAction = buildAction(configKey, adEvent, adEvent2, adInfo != null ? adInfo.getAdPassBack() : null);
                addMonitors(adAction, adEvent, adEvent2, adInfo);
                trackAction(adAction);
            }
        });
    }

    public void dispatchEvent(AdEvent adEvent, T adInfo) {
        // Without view info, click monitors resolve to null and are not attached, while view and
        // video monitors still are.
        dispatchEvent(adEvent, adInfo, null);
    }

    // Rewrites the JSON map held in a query parameter: each recognised value is replaced by its
    // resolved number, anything else by -999.
    public final String rewriteUrl(String url, final ViewEventInfo adEvent2) {
        String uri;
        try {
            // A parse failure or a missing parameter leaves the URL unchanged.
            Uri parsedUri = Uri.parse(url);
            uri = parsedUri.getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 169));
        } catch (Exception e) {
            uri = null;
        }

        if(TextUtils.isEmpty(uri)) {
            return url;
        } else {
            LinkedHashMap eventMap;
            try {
                // A payload that Gson cannot read into a string map also returns the URL
                // unchanged.
                eventMap = new Gson().fromJson(uri, new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
            } catch (Exception e) {
                eventMap = null;
            }
            if(eventMap == null) {
                return url;
            } else {
                // A LinkedHashMap keeps the source key order in the rewritten JSON.
                LinkedHashMap monitorParams = new LinkedHashMap();
                Iterator iterator = eventMap.entrySet().iterator();

                while (true) {
                    Map.Entry entry;
                    String value;
                    // The nested loops skip null entries and entries with an empty key or value;
                    // skipped keys are dropped from the output rather than copied.
                    do {
                        do {
                            do {
                                // Iterator exhaustion is the loop's only exit: the collected map
                                // is serialized, URL-encoded and appended.
                                if(!iterator.hasNext()) {
                                    String paramString = "";


                                    try {
                                        // If encoding fails, the parameter is appended with an
                                        // empty value.
                                        paramString = URLEncoder.encode(GsonHolder.b().toJson(monitorParams), HexDecryptUtils.decrypt(new byte[]{}, 235));
                                    } catch (Exception e) {

                                    }


                                    url = UrlBuilder.appendParam(url, HexDecryptUtils.decrypt(new byte[]{}, 91), paramString);
                                    return url;
                                }

                                entry = (Map.Entry)iterator.next();
                            } while(entry == null);

                            // uri is reused here to hold the current key.
                            uri = (String)entry.getKey();
                            value = (String)entry.getValue();
                        } while(TextUtils.isEmpty(uri));
                    } while(TextUtils.isEmpty(value));

                    int resolved;
                    // The checks run in a fixed order and the first substring match wins, so a
                    // value containing two markers resolves from the earlier field. In the shown
                    // flow adEvent2 is non-null, because resolveUrls returns before calling this
                    // with null.
                    if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 228))) {
                        resolved = EventValues.resolve(context, adEvent2.listeners);
                    } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 233))) {
                        resolved = EventValues.resolve(context, adEvent2.errorHandler);
                    } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 218))) {
                        resolved = EventValues.resolve(context, adEvent2.currentActivity);
                    } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                        resolved = EventValues.resolve(context, adEvent2.debugMode);
                    } else if (value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 14))) {
                        resolved = EventValues.resolve(context, adEvent2.coverBitmap);
                    } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 137))) {
                        resolved = EventValues.resolve(context, adEvent2.application);
                    } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 144))) {
                        resolved = EventValues.resolve(context, adEvent2.actionHandler);
                    } else if (value.contains(HexDecryptUtils.decrypt(new byte[]{}, 157))) {
                        resolved = EventValues.resolve(context, adEvent2.backStack);
                    } else {
                        // For example, a key whose value matches no marker is output with the
                        // string "-999".
                        resolved = -999;

                    }

                    // The number is stored as text, so the output JSON has string values such as
                    // "12".
                    monitorParams.put(uri, String.valueOf(resolved));
                }
            }
        }
    }

    public void addMonitors(AdAction adAction, AdEvent adEvent, ViewEventInfo adEvent2, T adInfo) {
        // Without an ad there are no monitor lists, so the action goes out unchanged.
        if(adInfo == null) {
            return;
        }

        List monitors = null;
        String name = "";
        // Only click monitors are rewritten; view and video monitors are attached as the ad gives
        // them, and any other event attaches nothing.
        if(adEvent == AdEvent.CLICK) {
            name =  Base64DecryptUtils.decrypt(new byte[]{}, 237);
            monitors = resolveUrls(adEvent2, adInfo.getClickMonitorUrls());
        } else if(adEvent == AdEvent.VIEW) {
            name = HexDecryptUtils.decrypt(new byte[]{}, 199);
            monitors = adInfo.getViewMonitorUrls();
        } else if(adEvent == AdEvent.VIDEO_START) {
            name =  Base64DecryptUtils.decrypt(new byte[]{}, 208);
            monitors = adInfo.getPlayMonitorUrls();
        } else if(adEvent == AdEvent.VIDEO_PAUSE) {
            name = HexDecryptUtils.decrypt(new byte[]{}, 198);
            monitors = adInfo.getStopMonitorUrls();
        } else if(adEvent == AdEvent.VIDEO_FINISH) {
            name =  Base64DecryptUtils.decrypt(new byte[]{}, 176);
            monitors = adInfo.getFinishMonitorUrls();
        }

        // An empty or missing list adds neither a log line nor monitors.
        if(monitors != null && monitors.size() > 0) {
            String monitorsStr = GsonHolder.b().toJson(monitors);
            String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 36) + name +  Base64DecryptUtils.decrypt(new byte[]{}, 237) + monitorsStr;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 196), logStr);
            // The list is logged before it is attached to the action.
            adAction.addAdMonitor(monitors);
        }

    }

    public final List<String> resolveUrls(ViewEventInfo adEvent2, List<String> urls) {
        // Null view info or a null URL list gives null, which addMonitors treats as no monitors.
        if (adEvent2 == null || urls == null) {
            return null;
        }

        List<String> newUrls = new ArrayList<>();
        int i = 0;
        while (i < urls.size()) {
            String url = urls.get(i);
            // Empty entries are dropped, so the result can be shorter than the input; for example,
            // three URLs with one empty give two rewritten URLs in their original order.
            if (!TextUtils.isEmpty(url)) {
                newUrls.add(rewriteUrl(url, adEvent2));
            }
            i++;

        }
        return newUrls;
    }


}
