/*
 * When run, asks the owning pay task's fragment to query the result for its pay type, passing 0
 * and 1000 as the two long arguments.
 */
package com.xiaomi.hy.dj.fragment;

/** The pay task's second known answer: the order's state is asked of the pay service at once. */
public class HyAlipayFragment$1$2 implements Runnable {

    public final HyAlipayFragment$1 this$0;

    public HyAlipayFragment$1$2(HyAlipayFragment$1 hyalipayfragment) {
        this$0 = hyalipayfragment;
    }

    public void run() {
        this$0.fragment.queryResult(this$0.payType, 0L, 1000L);
    }
}
