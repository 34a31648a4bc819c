// Stand-in for the Robust hot-fix runtime's answer: whether a patch ran, and its result.
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
