// Stand-in for the Xiaomi mediation SDK's init callback (outside code).
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
