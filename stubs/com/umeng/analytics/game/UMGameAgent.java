/*
 * Stand-in for the Umeng game-analytics agent (an analytics service, not rebuilt). It sends
 * nothing: each call is recorded as a line in MobclickAgent.calls.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {
    public static void init(Context context) {
        calls.add("UMGameAgent.init");
    }

    public static void pay(double money, double coin, int source) {
        calls.add("pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        calls.add("pay " + money + " " + item + " " + number + " " + price + " " + source);
    }
}
