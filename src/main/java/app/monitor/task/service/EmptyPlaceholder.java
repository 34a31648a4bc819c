/*
 * Registers a Logger2 implementation with no members of its own as a service through the
 * ServiceImpl annotation.
 */
package app.monitor.task.service;

import com.razerdp.annotations.modules.ServiceImpl;

import app.monitor.core.base.module.spi.Logger2;

@ServiceImpl
public class EmptyPlaceholder implements Logger2 {

}
