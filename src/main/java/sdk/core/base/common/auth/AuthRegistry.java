/*
 * Holds one static handler, which stays null until the host assigns it.
 */
package sdk.core.base.common.auth;

import sdk.core.base.common.auth.action.AuthAction;

/** Where the host registers its real-name auth page. */
public final class AuthRegistry {
    public static AuthAction actionHandler;
}
