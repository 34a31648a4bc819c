// Stand-in for OneTrack's retry job manager: keeps whether the event store is empty.
package com.xiaomi.onetrack.job;

public final class RetryJobManager {
    public static volatile boolean storeEmpty;

    public static void setStoreEmpty(boolean empty) {
        storeEmpty = empty;
    }
}
