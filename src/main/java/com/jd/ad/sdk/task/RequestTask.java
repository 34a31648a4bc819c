/*
 * Fetches a Response from the inherited responseStore using the inherited requestParams, on
 * whatever thread runs it, and reports to the optional callback. It reports either success or one
 * of three error codes, and the store is released in every outcome.
 */
package com.jd.ad.sdk.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jd.ad.sdk.log.AdLogger;

public class RequestTask extends BaseTask implements Runnable{

    public ResultCallback callback;

    public RequestTask(RequestParams params) {
        super(params);
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Code 20002 means no store was available; finally skips release in this case.
            if (responseStore == null) {
                if (callback != null) {
                    callback.onError(20002, Base64DecryptUtils.decrypt(new byte[]{}, 120));
                }
                return;
            }
            Response response = responseStore.fetch(requestParams);
            // Code 20003 means the store returned nothing.
            if (response == null) {
                if (callback != null) {
                    callback.onError(20003, HexDecryptUtils.decrypt(new byte[]{}, 188));
                }
            } else  {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(20004, e.getMessage());
            }
        } finally {
            if (responseStore != null) {
                // Release errors are only logged, so run never throws because of cleanup.
                try {
                    responseStore.release();
                } catch (Exception e) {
                    AdLogger.log(HexDecryptUtils.decrypt(new byte[]{}, 152), e.getMessage());
                }
            }
        }
    }

    public interface ResultCallback {
        void onSuccess(Response response);

        void onError(int errorCode, String errorMessage);
    }
}
