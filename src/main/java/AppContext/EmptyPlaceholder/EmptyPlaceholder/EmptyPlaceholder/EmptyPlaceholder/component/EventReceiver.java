package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.util.runtime.support.Logger2;

// The ad SDK's package receiver (registered by a start-up module): logs each package event it gets.
public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getData() != null) {
            Logger2.info("EventReceiver", intent.getAction(), intent.getData().getSchemeSpecificPart());
        }
    }
}
