// Stand-in for Xiaomi Analytics' action factory.
package com.xiaomi.analytics;

public class Actions {
    public static Action newCustomAction() {
        return new Action();
    }

    public static AdAction newAdAction(String event) {
        return new AdAction(event);
    }

    public static AdAction newAdAction(String configKey, String event) {
        return new AdAction(event);
    }
}
