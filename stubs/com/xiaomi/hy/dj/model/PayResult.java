// Stand-in for the pay SDK's result record (outside billing code): the pay task's answer as it
// came; its status is the answer itself (the SDK's own format is not rebuilt).
package com.xiaomi.hy.dj.model;

public class PayResult {
    private final String result;

    public PayResult(String result) {
        this.result = result == null ? "" : result;
    }

    public String getResultStatus() {
        return result;
    }

    @Override
    public String toString() {
        return result;
    }
}
