package app.monitor.task.sdk;

import app.monitor.core.base.module.event.model.EventData;

public class EmptyPlaceholder {
    public static EmptyPlaceholder backStack = null;

    public static EmptyPlaceholder getInstance() {
        if (backStack == null) {
            synchronized (EmptyPlaceholder.class) {
                backStack = new EmptyPlaceholder();
            }
        }

        return backStack;
    }

    public void attach(EventData application) {
        // The cast only checks the type; the result is not used.
        MonitorEvent adListener = ((MonitorEvent) application);
    }
}
