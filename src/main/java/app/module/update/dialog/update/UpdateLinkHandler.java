/*
 * A one-method callback that the host app implements to receive the update URL.
 */
package app.module.update.dialog.update;

/** The host's handler of the update link that the user turned away from in the update dialog. */
public interface UpdateLinkHandler {
    void handleLink(String url);
}
