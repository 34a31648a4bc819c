// Stand-in for the pay SDK's fragment base (outside billing code, not rebuilt): the host activity,
// the progress dialog, and the order query, which answers unpaid (error code) as no billing
// service is here.
package com.xiaomi.hy.dj.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

public abstract class BaseFragment {
    public Activity activity;
    public ProgressDialog dialog;
    public int errorCode;

    public void onCreate(Bundle savedInstanceState) {
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void onPay(String orderType, String payInfo, String outTradeNo);

    public abstract void onQuery(String result);

    public void queryResult(String payType, long delay, long interval) {
        callbackErrorcode(-1);
    }

    public void callbackErrorcode(int code) {
        errorCode = code;
    }
}
