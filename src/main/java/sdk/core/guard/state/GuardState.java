/*
 * One static flag that GuardDialog sets and clears and that others read through isActive.
 */
package sdk.core.guard.state;

/** Whether the guard notice is up. */
public final class GuardState {
    public static boolean active;

    public static boolean isActive() {
        return active;
    }
}
