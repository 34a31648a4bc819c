/*
 * Runs the payment off the UI thread. It loads a pay-task class by reflection, builds it with the
 * fragment's activity and calls its (String, boolean) method with payInfo. The returned string is
 * parsed into a PayResult, and by its status one of three runnables is posted to the UI thread.
 */
package com.xiaomi.hy.dj.fragment;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.hy.dj.model.PayResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class HyAlipayFragment$1 implements Runnable {

	public final HyAlipayFragment fragment;
	public final String payInfo;
	public final String payType;

	public HyAlipayFragment$1(HyAlipayFragment fragment, String payInfo, String payType) {
		super();
		this.fragment = fragment;
		this.payInfo = payInfo;
		this.payType = payType;
	}

	public void run() {
		try {
			Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[] {}, 14));
			Constructor<?> payTaskConstructor = clazz.getConstructor(Activity.class);
			Object payTaskObject = payTaskConstructor.newInstance(this.fragment.getActivity());
			Method payMethod = clazz.getMethod(HexDecryptUtils.decrypt(new byte[] {}, 244), String.class, boolean.class);
			boolean isPay = true;
			// Passes true as the boolean argument. The call runs on the thread started by onPay,
			// and its return value is the raw result string that PayResult parses.
			String result = (String) payMethod.invoke(payTaskObject, payInfo, isPay);
			PayResult payResult = new PayResult(result);
			final String resultStatus = payResult.getResultStatus();
			Logger.d(Logger.DEF_TAG, Base64DecryptUtils.decrypt(new byte[] {}, 219) + payResult.toString());
			// Only two fixed status codes get their own runnables, and every other status goes to
			// HyAlipayFragment$1$3. A null status throws, and the exception is caught below.
			if (resultStatus.equals(HexDecryptUtils.decrypt(new byte[] {}, 185))) {
				// getActivity() returning null, as after a detach, throws NullPointerException
				// here, which the catch block logs.
				this.fragment.getActivity().runOnUiThread(new HyAlipayFragment$1$1(this));
			} else if (resultStatus.equals(HexDecryptUtils.decrypt(new byte[] {}, 24))) {
				this.fragment.getActivity().runOnUiThread(new HyAlipayFragment$1$2(this));
			} else {
				this.fragment.getActivity().runOnUiThread(new HyAlipayFragment$1$3(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(HexDecryptUtils.decrypt(new byte[] {}, 247), Base64DecryptUtils.decrypt(new byte[] {}, 245));
		}
	}
}
