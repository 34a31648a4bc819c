// Stand-in for the Robust hot-fix runtime's patch hook: a loaded patch that may replace a method.
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
    boolean isSupport(int methodId, Object[] args);

    Object accessDispatch(int methodId, Object[] args);
}
