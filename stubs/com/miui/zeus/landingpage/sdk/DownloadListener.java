/*
 * Stand-in for the landing-page SDK's download listener (outside code, an AAR): the callbacks
 * that the app's download receiver hands the SDK's download and install status to.
 */
package com.miui.zeus.landingpage.sdk;

public interface DownloadListener {
    void onDownloadStarted(String packageName);

    void onDownloadProgressUpdated(String packageName, int progress);

    void onDownloadPaused(String packageName);

    void onDownloadFinished(String packageName);

    void onDownloadFailed(String packageName, int code);

    void onCancelDownload(String packageName);

    void onInstallStart(String packageName);

    void onInstallSuccess(String packageName);

    void onInstallFailed(String packageName, int code);
}
