// Stand-in for the GDT ad SDK's holder of an ad's source code (outside code).
package com.qq.e.comm.plugin.core.registry;

public class AdSourceHolder {
    public int sourceCode;

    public void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }
}
