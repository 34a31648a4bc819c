// Stand-in for the pay SDK's channel agents (outside billing code, not rebuilt): channel 10 and
// 11 are there once asked for; an order they are given goes to PayLauncher, which answers unpaid.
package com.paysdk;

import android.app.Activity;
import android.content.Context;

import com.pelsalix.ads.AbstractAdController;

import app.bootstrap.util.PayParams;

public class PayAgent extends AbstractAdController {
    private final int channel;

    public PayAgent(int channel) {
        this.channel = channel;
    }

    @Override
    public void load(Activity activity, PayParams order) {
        PayLauncher.startPay(order.getListeners(), order.getBillingId(), channel, order.getCloseView(), order.getActionListeners());
    }

    @Override
    public int getType() {
        return channel;
    }

    @Override
    public String getName2() {
        return "pay" + channel;
    }

    @Override
    public boolean isAvailable(Context context) {
        if (!isCreated()) {
            initialize();
        }
        return true;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
