/*
 * Registers as an ApplicationModule with priority 0 and, in both the attach and create callbacks,
 * logs a message through Logger2.backStack under moduleKey; the key and both messages are produced
 * by decrypt calls.
 */
package com.torvelia;

import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.w.bf.ApplicationModule;

import app.core.util.runtime.support.Logger2;

public class SdkInitializer extends ApplicationModule {

    public String moduleKey = HexDecryptUtils.decrypt(new byte[]{}, 60);

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void onAppCreate(Application application) {
        Logger2.backStack(moduleKey, Base64DecryptUtils.decrypt(new byte[]{}, 34));
    }

    @Override
    public void onAppAttach(Application application, Context context) {
        Logger2.backStack(moduleKey, Base64DecryptUtils.decrypt(new byte[]{}, 120));
    }
}
