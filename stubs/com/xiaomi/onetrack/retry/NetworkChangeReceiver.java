// Stand-in for OneTrack's connectivity receiver: on each broadcast it starts the upload worker.
package com.xiaomi.onetrack.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final RetryScheduler scheduler;

    public NetworkChangeReceiver(RetryScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new StartupTask(this));
    }
}
