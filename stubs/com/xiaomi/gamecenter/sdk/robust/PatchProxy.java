// Stand-in for the Robust hot-fix runtime: a method runs its patch only when one is loaded
// (no patch is loaded here, so every method runs its own code).
package com.xiaomi.gamecenter.sdk.robust;

public final class PatchProxy {
    public static PatchProxyResult proxy(Object[] args, Object target, ChangeQuickRedirect redirect, boolean isStatic,
            int methodId, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect != null && redirect.isSupport(methodId, args)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodId, args);
        }
        return result;
    }
}
