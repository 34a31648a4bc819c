/*
 * Holds 10000 as a compile-time constant, inlined into readers when they compile.
 */
package adsdk.internal.core.base.common.util;

// The ad SDK's base network timeout in milliseconds; connections wait a multiple of it.
public final class TimeoutSettings {
    public static final int BASE_TIMEOUT = 10000;
}
