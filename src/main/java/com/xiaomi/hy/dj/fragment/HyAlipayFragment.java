/*
 * Payment fragment. onPay hands payInfo and the order type to HyAlipayFragment$1 on a new thread.
 * onQuery reports code 169 and calls callbackErrorcode when the result matches one fixed string.
 */
package com.xiaomi.hy.dj.fragment;

import android.os.Bundle;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;

public class HyAlipayFragment extends BaseFragment {
	public static final String TAG = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onPay(final String orderType, final String payInfo,
			final String outTradeNo) {
		Logger.e(Logger.DEF_TAG, HexDecryptUtils.decrypt(new byte[]{},57) + payInfo
				+ Base64DecryptUtils.decrypt(new byte[]{}, 192) + outTradeNo);
		// The constructor takes (fragment, payInfo, payType), so orderType is passed in as
		// payType. outTradeNo is only logged.
		Runnable payRunnable = new HyAlipayFragment$1(this, payInfo, orderType);
		new Thread(payRunnable).start();
	}

	@Override
	public void onQuery(String result) {
		Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{},13) + result);
		// A null result throws NullPointerException here. Any other unmatched result does nothing.
		if(result.equals(Base64DecryptUtils.decrypt(new byte[]{},144))){
			Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[]{},253));
			ReporterUtils.getInstance().report(169);
			callbackErrorcode(169);
		}
	}

}
