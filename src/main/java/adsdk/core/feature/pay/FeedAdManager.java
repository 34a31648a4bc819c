package adsdk.core.feature.pay;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.paysdk.PayAgent;
import com.pelsalix.ads.AbstractAdController;
import com.rf.payment.popup.PaymentPopup;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import adsdk.core.base.manager.AdInfo;
import app.bootstrap.util.PayParams;
import app.sdk.bridge.ActionArgs;

/**
 * The pay manager: the order in progress, its channel chooser (PaymentPopup, agent type 2, with
 * the pay channels 10 and 11), and the orders' outcomes. A chosen channel hands the order to the
 * channel SDK (com.cyvelia.SdkBridge.pay), whose answer comes back through the pay callback.
 * The outcome's code goes back to the channel SDK (notifyResult). Orders that were not paid are
 * kept as lost; paid ones stay until the game consumes them.
 * The game hears each result as ActionArgs 11 (type, billing id, user data, order id), with the
 * type values GameActivity.PayResultCallUnity tells apart: paid, failed.
 * The order's values sit in PayParams as PaymentPopup reads them.
 */
public class FeedAdManager implements game.sdk.core.api.AdInfo.PayCallback {
    private static final FeedAdManager INSTANCE = new FeedAdManager();

    private final HashMap<String, String> orderTempInfo = new HashMap<>();
    public final Map<String, PayParams> lostOrders = new LinkedHashMap<>();
    public final Map<String, PayParams> paidOrders = new LinkedHashMap<>();
    private PayParams order;
    private int orderCount;

    public static FeedAdManager getInstance() {
        return INSTANCE;
    }

    public HashMap<String, String> getOrderTempInfo() {
        return orderTempInfo;
    }

    private PayParams newOrder(int id, int price, int payType, String userData) {
        order = new PayParams();
        order.setErrorHandler(String.valueOf(id));
        order.setBuildDeviceInfo(System.currentTimeMillis() + "" + (++orderCount));
        order.setAttributes(price);
        order.setActionHandler(payType);
        order.setActionListeners(userData == null ? "" : userData);
        orderTempInfo.clear();
        orderTempInfo.putAll(PayParams.toMap(order));
        com.cyvelia.SdkBridge.setPayCallback(this);
        return order;
    }

    /** Starts an order: the chooser shows the pay channels that are there. */
    public void startPay(Activity activity, int id, int price, int payType, String userData) {
        PayParams info = newOrder(id, price, payType, userData);
        AbstractAdController chooser = AdInfo.getInstance().getAd(2);
        if (chooser == null) {
            chooser = new PaymentPopup();
            chooser.setListener(new AbstractAdController.Listener() {
                @Override
                public void onEvent(PayParams result) {
                    if (result.getDebugMode() != 0) {
                        onFail();
                    }
                }
            });
        }
        for (int channel = 10; channel <= 11; channel++) {
            if (AdInfo.getInstance().getAd(channel) == null) {
                new PayAgent(channel).isAvailable(activity);
            }
        }
        chooser.isAvailable(activity);
        chooser.load(activity, info);
    }

    /** Pays an order given as the channel SDK's delimited string, without the chooser. */
    public void startPay(String info) {
        newOrder(0, 0, 0, info);
        com.cyvelia.SdkBridge.parseAndPay(info);
    }

    /** The chosen channel's order goes to the channel SDK. */
    public void orderPay(Map extra) {
        PayParams info = order;
        if (info == null) {
            return;
        }
        info.getLogs().putAll(extra);
        com.cyvelia.SdkBridge.pay(info.getBillingId(), info.getBillingId(), (int) info.getAttributes(), "", info.getActionListeners(),
                info.getBuildDeviceInfo(), info.getActionHandler(), 0, "");
    }

    @Override
    public void onResult(PayParams result) {
        finish(result.getDebugMode() == 0);
    }

    @Override
    public void onFail() {
        finish(false);
    }

    private void finish(boolean paid) {
        PayParams info = order;
        if (info == null) {
            return;
        }
        order = null;
        info.setDebugMode(paid ? 0 : -1);
        (paid ? paidOrders : lostOrders).put(info.getBuildDeviceInfo(), info);
        report(info, paid);
        com.cyvelia.SdkBridge.notifyResult(info.getDebugMode());
        // the channels' listeners close the chooser
        for (int channel = 10; channel <= 11; channel++) {
            AbstractAdController agent = AdInfo.getInstance().getAd(channel);
            if (agent != null) {
                agent.handleResult(info);
            }
        }
    }

    private void report(PayParams info, boolean paid) {
        String type = paid ? Base64DecryptUtils.decrypt(new byte[]{}, 68) : HexDecryptUtils.decrypt(new byte[]{}, 184);
        EventBus.getDefault().post(new ActionArgs(11, type, Integer.parseInt(info.getBillingId()), info.getActionListeners(), info.getBuildDeviceInfo()));
    }

    /** Tells the game again of each order that was not paid. */
    public void reportLostOrders() {
        for (PayParams info : lostOrders.values().toArray(new PayParams[0])) {
            report(info, false);
        }
    }

    /** Tells the game again of each paid order that it has not consumed. */
    public void reportPaidOrders() {
        for (PayParams info : paidOrders.values().toArray(new PayParams[0])) {
            report(info, true);
        }
    }

    /** Tells the game of the order's outcome, when the order is known. */
    public void reportOrder(String orderId) {
        if (paidOrders.containsKey(orderId) || lostOrders.containsKey(orderId)) {
            report(paidOrders.containsKey(orderId) ? paidOrders.get(orderId) : lostOrders.get(orderId), paidOrders.containsKey(orderId));
        }
    }

    /** The game is done with the order: it is no longer lost or waiting. */
    public void closeOrder(String orderId) {
        lostOrders.remove(orderId);
        paidOrders.remove(orderId);
    }

    /** Consumes a paid order: its user data, or "" when no such paid order waits. */
    public String consume(String orderId) {
        PayParams info = paidOrders.remove(orderId);
        return info == null ? "" : info.getActionListeners();
    }

    /** The paid orders that the game has not consumed, as a JSON array of their order ids. */
    public String unshipped() {
        return new JSONArray(paidOrders.keySet()).toString();
    }

    public boolean isReady() {
        AbstractAdController chooser = AdInfo.getInstance().getAd(2);
        return chooser != null && chooser.isCreated();
    }
}
