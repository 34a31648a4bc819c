/*
 * When run, reports error code -1 through the owning pay task's fragment.
 */
package com.xiaomi.hy.dj.fragment;

/** Any other answer of the pay task: the pay failed. */
public class HyAlipayFragment$1$3 implements Runnable {

    public final HyAlipayFragment$1 this$0;

    public HyAlipayFragment$1$3(HyAlipayFragment$1 hyalipayfragment) {
        this$0 = hyalipayfragment;
    }

    public void run() {
        this$0.fragment.callbackErrorcode(-1);
    }
}
