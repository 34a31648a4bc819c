/*
 * Hands the binder delivered to this service connection over to a waiting thread.
 * onServiceConnected queues the binder and takeBinder blocks until one is there.
 */
package app.util.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FileCacheManager implements ServiceConnection {
    public boolean taken = false;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binders.put(service);
        } catch (InterruptedException e) {
            // interrupted while queuing: the binder is dropped
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** Blocks until a binder arrives; may only be called once. */
    public IBinder takeBinder() throws InterruptedException {
        if (taken) {
            throw new IllegalStateException();
        }
        // The flag is set before blocking, so a second call fails even while the first is still
        // waiting.
        taken = true;
        return binders.take();
    }
}
