package app.monitor.core.base.module.event.model;

/** An event that the monitor module is given. */
public interface EventData {
}
