/*
 * Shows a payment chooser dialog with two pay options, each backed by an ad controller that AdInfo
 * returns for type 10 or 11. load builds the dialog and binds both options. It shows the dialog
 * only when both bind, pays directly through PayLauncher when exactly one binds, and fails the
 * order through handleResult with debug mode -2 when none binds. Showing the dialog, clicking a
 * pay option and clicking close each send an analytics event built from device IDs and
 * FeedAdManager's order temp info. Closing reports debug mode 2 through handleResult and then
 * dismisses the dialog.
 */
package com.rf.payment.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.brinotix.analytics.AnalyticsManager;
import com.paysdk.PayLauncher;
import com.pelsalix.ads.AbstractAdController;
import com.sysinfo.AppInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import adsdk.core.base.manager.AdInfo;
import adsdk.core.feature.pay.FeedAdManager;
import app.bootstrap.util.PayParams;
import adsdk.core.feature.pay.EmptyPlaceholder;
import lib.framework.core.base.AppEnvironment;
import adsdk.core.base.common.util.AdFlagReader;
import app.core.util.runtime.support.Logger2;

public class PaymentPopup extends AbstractAdController {

    @Override
    public int getType() {
        // Fixed type of this controller; the two pay options are fetched from AdInfo with 10 and
        // 11, not with this value.
        return 2;
    }

    @Override
    public String getName2() {
        // The name comes from the decrypt helper at call time, so it is rebuilt on every call
        // rather than stored.
        return HexDecryptUtils.decrypt(new byte[]{}, 124);
    }

    @Override
    public int getLevel() {
        // Fixed level reported for this controller; the dialog's own level is set separately from
        // the PayParams in createDialog.
        return 13;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Once isCreated reports true, the controller is treated as available without calling
        // show, registering or initializing again.
        if (isCreated()) {
            return true;
        }
        // Registration with AdInfo happens before initialize, and both only after show succeeds; a
        // refused show leaves nothing registered and returns false.
        if (show(context)) {
            AdInfo.getInstance().register(this);
            initialize();
            return true;
        }
        return false;
    }

    @Override
    public void load(Activity activity, final PayParams paramInfo) {
        // Without a created controller the order fails the same way as the no-option branch: debug
        // mode -2 set on the caller's params, then handleResult.
        if (!isCreated()) {
            paramInfo.setDebugMode(-2);
            handleResult(paramInfo);
            return;
        }
        // The dialog must exist before binding, because both bind methods attach their click
        // listeners to it and make their controllers dismiss it.
        final EmptyPlaceholder dialog = createDialog(paramInfo);
        // Both binds run as separate statements, so the primary option is bound even when the
        // secondary fails, and vice versa. The secondary is bound first.
        boolean secondSucc = bindSecondaryPayOption(dialog, paramInfo);
        boolean succ = bindPrimaryPayOption(dialog, paramInfo);
        // Example: controller 10 created but 11 missing gives succ true and secondSucc false, so
        // the dialog is skipped and payment starts directly with 10.
        if (succ && secondSucc) {
            dialog.show();
            // Analytics for the shown dialog is sent only when the temp info is non-null and
            // non-empty; otherwise the dialog still shows without an event.
            HashMap<String, String> orderTempInfo = FeedAdManager.getInstance().getOrderTempInfo();
            if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                // Raw map for the event: two device IDs plus five values copied from the temp
                // info; a key absent from the temp info puts a null value.
                HashMap params = new HashMap();
                String imei = AppInfo.getImei();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 181), imei);
                String androidId = AppInfo.getAndroidId();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 13), androidId);
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 47), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 241)));
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 191), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 28)));
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 118), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 17)));
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 69), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 134)));
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 64)));
                // An optional encoded string in the temp info is expanded by AdFlagReader into
                // extra event fields; null or empty skips the parse.
                String common = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 152));
                if (common != null && common.length() > 0) {
                    try {
                        // putAll runs after the fixed fields, so a parsed key equal to one of them
                        // overwrites that value.
                        Map commonParam = AdFlagReader.parse(common);
                        params.putAll(commonParam);
                    } catch (Exception e) {
                        // A parse failure is only logged with the exception text; the event is
                        // still sent with the fields gathered so far.
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 218) + e.toString());
                    }
                }
                // The event uses the application context from AppEnvironment, not the Activity
                // passed to load.
                AnalyticsManager.getInstance().event((AppEnvironment.getInstance().getContext()), Base64DecryptUtils.decrypt(new byte[]{}, 38), params);
            }
        } else if (succ || secondSucc) {
            // Only one of the two pay options is available: pay through it directly
            PayLauncher.startPay(paramInfo.getListeners(), paramInfo.getBillingId(), secondSucc ? 11 : 10, paramInfo.getCloseView(), paramInfo.getActionListeners());
        } else {
            // no pay option: the order fails as when the chooser is not there
            paramInfo.setDebugMode(-2);
            // handleResult runs after setDebugMode, so the result it handles carries -2.
            handleResult(paramInfo);
        }
    }

    /**
     * Binds pay option 10 to the dialog's primary button and returns true. It returns false
     * without touching the dialog when AdInfo has no controller for 10 or that controller is not
     * created.
     */
    public final boolean bindPrimaryPayOption(final EmptyPlaceholder dialog, PayParams application) {
        AbstractAdController apController = AdInfo.getInstance().getAd(10);
        if (apController != null && apController.isCreated()) {
            // Any event from the option's controller dismisses the chooser, so it closes once that
            // controller reports back.
            apController.setListener(new Listener() {
                @Override
                public void onEvent(PayParams paramInfo) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // The setters below act on a new PayParams built from the caller's map, not on the
            // application object that load passes through.
            HashMap<String, String> params = PayParams.toMap(application);
            final PayParams backInfo = new PayParams(params);
            backInfo.setActionHandler(2);
            // The cover bitmap is set to the option's type, 10 here and 11 for the secondary
            // option.
            backInfo.setCoverBitmap(10);
            dialog.setPrimaryPayClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // The extra map is built at click time from backInfo, except the device build
                    // info, which is read from the original application params.
                    Map extra = new HashMap();
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 204), backInfo.getListeners());
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 219), backInfo.getBillingId());
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), application.getBuildDeviceInfo());
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 55), backInfo.getAttributes());
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 101), backInfo.getCloseView());
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 42), backInfo.getActionListeners());
                    // Log entries are copied after the fixed keys, so a log key equal to one of
                    // them replaces that value in the order.
                    HashMap exMap = backInfo.getLogs();
                    if (exMap != null && !exMap.isEmpty()) {
                        Set<String> keys = exMap.keySet();
                        for (String key : keys) {
                            extra.put(key, exMap.get(key));
                        }
                    }
                    // The order is placed before the analytics is read, so the event sees the temp
                    // info as it stands after orderPay returns.
                    FeedAdManager.getInstance().orderPay(extra);

                    HashMap<String, String> orderTempInfo = FeedAdManager.getInstance().getOrderTempInfo();
                    if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                        HashMap params = new HashMap();
                        String imei = AppInfo.getImei();
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 195), imei);
                        String androidId = AppInfo.getAndroidId();
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 209), androidId);
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 90), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 191)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 178), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 114)));
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 4), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 101)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 170)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 153)));
                        // Tags the event with the clicked option as a string, "10" here and "11"
                        // in the secondary binder, so the two clicks can be told apart.
                        String apIdentifier = String.valueOf(10);
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 62), apIdentifier);
                        String common = orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 175));
                        if (common != null && common.length() > 0) {
                            try {
                                // Same rule as in load: parsed fields are added last and may
                                // overwrite fixed ones; a parse failure is logged and the event
                                // still goes out.
                                Map commonParam = AdFlagReader.parse(common);
                                params.putAll(commonParam);
                            } catch (Exception e) {
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 99) + e.toString());
                            }
                        }
                        AnalyticsManager.getInstance().event((AppEnvironment.getInstance().getContext()), HexDecryptUtils.decrypt(new byte[]{}, 158), params);
                    }
                }
            });
            // True only after both the controller listener and the click listener are in place.
            return true;
        }
        return false;
    }

    /**
     * Mirror of bindPrimaryPayOption for option 11 on the secondary button, with cover bitmap and
     * event tag 11 instead of 10.
     */
    public final boolean bindSecondaryPayOption(final EmptyPlaceholder dialog, PayParams application) {
        AbstractAdController apController = AdInfo.getInstance().getAd(11);
        if (apController != null && apController.isCreated()) {
            // An event from controller 11 dismisses the same chooser dialog.
            apController.setListener(new Listener() {
                @Override
                public void onEvent(PayParams paramInfo) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            HashMap<String, String> params = PayParams.toMap(application);
            final PayParams backInfo = new PayParams(params);
            backInfo.setActionHandler(2);
            // Cover bitmap 11 marks the copied params as belonging to the secondary option.
            backInfo.setCoverBitmap(11);
            dialog.setSecondaryPayClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Map extra = new HashMap();
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 243), backInfo.getListeners());
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), backInfo.getBillingId());
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 118), application.getBuildDeviceInfo());
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 241), backInfo.getAttributes());
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 86), backInfo.getCloseView());
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 238), backInfo.getActionListeners());
                    // Log entries again overwrite fixed keys of the same name before orderPay.
                    HashMap exMap = backInfo.getLogs();
                    if (exMap != null && !exMap.isEmpty()) {
                        Set<String> keys = exMap.keySet();
                        for (String key : keys) {
                            extra.put(key, exMap.get(key));
                        }
                    }
                    FeedAdManager.getInstance().orderPay(extra);

                    HashMap<String, String> orderTempInfo = FeedAdManager.getInstance().getOrderTempInfo();
                    if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                        HashMap params = new HashMap();
                        String imei = AppInfo.getImei();
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 175), imei);
                        String androidId = AppInfo.getAndroidId();
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 59), androidId);
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 206)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 214), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 239)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 100), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 26)));
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 212), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 92)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 241), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 21)));
                        // Option tag "11" distinguishes this click event from the primary one.
                        String apIdentifier = String.valueOf(11);
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 92), apIdentifier);
                        String common = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 213));
                        if (common != null && common.length() > 0) {
                            try {
                                Map commonParam = AdFlagReader.parse(common);
                                params.putAll(commonParam);
                            } catch (Exception e) {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 130), HexDecryptUtils.decrypt(new byte[]{}, 85) + e.toString());
                            }
                        }
                        // Sent only when the temp info read after orderPay is non-null and
                        // non-empty.
                        AnalyticsManager.getInstance().event((AppEnvironment.getInstance().getContext()), Base64DecryptUtils.decrypt(new byte[]{}, 95), params);
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Builds the non-cancelable chooser and wires its close control to report debug mode 2. It
     * returns null if the dialog has no window, before any close listener or level is set.
     */
    public final EmptyPlaceholder createDialog(final PayParams backStack) {
        final EmptyPlaceholder dialog = new EmptyPlaceholder(AppEnvironment.getInstance().getContext(), backStack.getBillingId(), backStack.getBuildDeviceInfo());
        // With cancel turned off, the close handlers below and the controller listeners are the
        // paths in this code that dismiss the dialog.
        dialog.setCancelable(false);
        dialog.setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 233));
        if (dialog.getWindow() == null) {
            return null;
        }
        Window window = dialog.getWindow();
        Resources res = AppEnvironment.getInstance().getContext().getResources();
        String pkg = AppInfo.getPackageName();
        // The close control is looked up by resource name in the app's package at runtime. If no
        // ImageButton is found, the else branch retries with a second name as an ImageView.
        ImageButton closeBtn = (ImageButton) window.findViewById(res.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 232), pkg));
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    // Close click sequence: optional analytics, then debug mode 2 and
                    // handleResult, and only then dismiss.
                    HashMap<String, String> orderTempInfo = FeedAdManager.getInstance().getOrderTempInfo();
                    if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                        HashMap params = new HashMap();
                        String imei = AppInfo.getImei();
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 255), imei);
                        String androidId = AppInfo.getAndroidId();
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 107), androidId);
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 102), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 167)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 174)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 136), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 48)));
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 102), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 236)));
                        params.put(HexDecryptUtils.decrypt(new byte[]{}, 189), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 221)));
                        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 84), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 250)));
                        String common = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 179));
                        // As elsewhere, an empty or absent encoded string adds no fields, and a
                        // parse error is logged without blocking the event.
                        if (common != null && common.length() > 0) {
                            try {
                                Map commonParam = AdFlagReader.parse(common);
                                params.putAll(commonParam);
                            } catch (Exception e) {
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 136) + e.toString());
                            }
                        }
                        AnalyticsManager.getInstance().event((AppEnvironment.getInstance().getContext()), Base64DecryptUtils.decrypt(new byte[]{}, 17), params);
                    }
                    // Close reports 2, unlike the failure paths in load that report -2.
                    backStack.setDebugMode(2);
                    handleResult(backStack);
                    dialog.dismiss();
                }
            });
        } else {
            // Fallback lookup for layouts whose close control is a plain ImageView; the cast to
            // ImageView also accepts an ImageButton.
            final Window window1 = dialog.getWindow();
            final Resources res1 = AppEnvironment.getInstance().getContext().getResources();
            String pkg1 = AppInfo.getPackageName();
            ImageView closeBtn1 = (ImageView) window1.findViewById(res1.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 102), pkg1));
            // This report is sent whenever the fallback path runs, before it is known whether the
            // second lookup found anything.
            Logger2.report(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 0));
            // If neither lookup finds a view, no close handler is attached, and only the
            // controller events can dismiss the dialog.
            if (closeBtn1 != null) {
                closeBtn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        // A second report marks the click on the fallback close control, before
                        // the same analytics and result steps as the primary close button.
                        Logger2.report(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 141));
                        HashMap<String, String> orderTempInfo = FeedAdManager.getInstance().getOrderTempInfo();
                        if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                            HashMap params = new HashMap();
                            String imei = AppInfo.getImei();
                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 205), imei);
                            String androidId = AppInfo.getAndroidId();
                            params.put(HexDecryptUtils.decrypt(new byte[]{}, 94), androidId);
                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 198), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 87)));
                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 41)));
                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 219), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 204)));
                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 31), orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 240)));
                            params.put(HexDecryptUtils.decrypt(new byte[]{}, 63), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 91)));
                            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 185), orderTempInfo.get(HexDecryptUtils.decrypt(new byte[]{}, 3)));
                            String common = orderTempInfo.get(Base64DecryptUtils.decrypt(new byte[]{}, 205));
                            if (common != null && common.length() > 0) {
                                try {
                                    Map commonParam = AdFlagReader.parse(common);
                                    params.putAll(commonParam);
                                } catch (Exception e) {
                                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 107) + e.toString());
                                }
                            }
                            AnalyticsManager.getInstance().event((AppEnvironment.getInstance().getContext()), HexDecryptUtils.decrypt(new byte[]{}, 132), params);
                        }
                        // Same ordering as the primary close handler: the result is handled before
                        // the dialog is dismissed.
                        backStack.setDebugMode(2);
                        handleResult(backStack);
                        dialog.dismiss();
                    }
                });
            }
        }
        // The dialog level comes from the params and is applied last, after the close listener is
        // attached.
        dialog.setLevel(backStack.getLevel());
        return dialog;
    }
}
