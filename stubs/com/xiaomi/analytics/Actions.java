// Stand-in for Xiaomi Analytics' action factory.
package com.xiaomi.analytics;

public class Actions {
    public static Action newCustomAction() {
        return new Action();
    }
}
