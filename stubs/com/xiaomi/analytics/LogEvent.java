// Stand-in for Xiaomi Analytics' event record: which device id an event is filed under.
package com.xiaomi.analytics;

public class LogEvent {
    public enum IdType {
        TYPE_DEFAULT, TYPE_GUID
    }
}
