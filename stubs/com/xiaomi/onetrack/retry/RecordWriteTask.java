// Stand-in for OneTrack's task that writes one event to the file store.
package com.xiaomi.onetrack.retry;

public class RecordWriteTask implements Runnable {
    private final String trackName;
    private final String data;

    public RecordWriteTask(String trackName, String data) {
        this.trackName = trackName;
        this.data = data;
    }

    @Override
    public void run() {
        LogFileStore.saveRecord(trackName, data);
    }
}
