/*
 * Callback contract through which an ad event reports status, display, install progress and item
 * changes, with each item callback carrying the AdEvent2 it concerns.
 */
package AppContext.internal.internal.internal.internal.callbacks;

public interface AdListener {

    void onStatusChanged(int status);

    void onAdShow();

    void onInstallStart();

    void onInstallSuccess();

    void onItemAdded(AdEvent2 adEvent2, int statusCode);

    void onItemMoved(AdEvent2 adEvent2, int statusCode);

    void onItemUpdated(AdEvent2 adEvent, String errorMgs);

    void onItemDone(AdEvent2 adEvent);

    void onItemFinished(AdEvent2 adEvent);
}
