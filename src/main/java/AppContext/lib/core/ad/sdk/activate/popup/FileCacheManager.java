package AppContext.lib.core.ad.sdk.activate.popup;

import android.view.View;

import AppContext.internal.internal.internal.internal.listener.AdListener;

// The activate popup: shows an ad's popup record and tells its listener what the user does.
public interface FileCacheManager {
    interface OnDismissListener {
        void onShown();

        void onPositiveButtonClick(View view);

        void onNegativeButtonClick(View view);

        void onDismissed();
    }

    void show(AdListener config, OnDismissListener listener);

    void dismiss();
}
