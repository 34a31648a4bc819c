package app.monitor.core.base.module.spi;

/** A lifecycle module that takes every call of {@link Logger2}. */
public interface FullLifecycleModule extends Logger2 {
}
