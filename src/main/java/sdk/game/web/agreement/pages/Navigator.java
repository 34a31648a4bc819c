/*
 * Sends the agreement text's two links to the SDK bridge through one shared, stateless instance:
 * the first link opens the user agreement and the second opens the privacy policy.
 */
package sdk.game.web.agreement.pages;

import app.sdk.bridge.SdkBridge;

/** Opens the pages linked from the account pages' agreement text. */
public final class Navigator {
    private static final Navigator INSTANCE = new Navigator();

    public static Navigator getNavigator() {
        return INSTANCE;
    }

    public void openFirstLink() {
        SdkBridge.getInstance().openUserAgreement();
    }

    public void openSecondLink() {
        SdkBridge.getInstance().openPrivacyPolicy();
    }
}
