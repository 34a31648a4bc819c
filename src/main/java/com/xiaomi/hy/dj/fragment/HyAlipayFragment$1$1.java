/*
 * Runs on the UI thread for one pay status. It logs, changes the fragment's dialog message, then
 * calls queryResult for the same pay type with 4000L and 1000L.
 */
package com.xiaomi.hy.dj.fragment;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;

public class HyAlipayFragment$1$1 implements Runnable {

    public final HyAlipayFragment$1 this$0;

    public HyAlipayFragment$1$1(HyAlipayFragment$1 hyalipayfragment) {
        super();
        this$0 = hyalipayfragment;
    }

    public void run() {
        Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[0], 245));
        this$0.fragment.dialog
                .setMessage(HexDecryptUtils.decrypt(new byte[0], 4));
        this$0.fragment.queryResult(this$0.payType, 4000L, 1000L);
    }
}
