/*
 * Has a single method, so a lambda can serve as the auth page opener.
 */
package sdk.core.base.common.auth.action;

/** Opens the real-name auth page. */
public interface AuthAction {
    void show();
}
