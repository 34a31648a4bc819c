// Stand-in for the channel SDK's entry (outside code, not rebuilt) that com.cyvelia.SdkBridge
// drives: pay answers unpaid (the pay callback's onFail), sign-in fails, the store, appraise and
// more-games pages are not there; its exit dialog is the app's ExitActivity; settings it is given are kept.
package game.sdk.core.api;

import app.bootstrap.util.ActivityProvider;

import com.pelsalix.ads.AbstractAdController;

public final class AdInfo {
    public interface PayCallback {
        void onResult(ActivityProvider result);

        void onFail();
    }

    public interface LoginListener {
        void onSuccess(AbstractAdController agent);

        void onFailure(ActivityProvider result);
    }

    private static final Sdk SDK = new Sdk();

    public static Sdk getSdk() {
        return SDK;
    }

    public static final class Sdk {
        public int defaultPayType;
        public int orientation;
        public int notifyCode;
        public ActivityProvider lastResult;

        public void setDefaultPayType(int payType) { defaultPayType = payType; }
        public int getDefaultPayType() { return defaultPayType; }
        public void setOrientation(int orientation) { this.orientation = orientation; }
        public void sendResult(ActivityProvider result) { lastResult = result; }
        public void sendNotify(int code) { notifyCode = code; }
        public void refresh() { }
        public void openAccount() { }
        public boolean openAppraise() { return false; }
        public boolean openMarket(String gameId) { return false; }
        public int getMarketType() { return 0; }
        public void openMoreGame() { }
        public boolean isMoreGame() { return false; }
        public boolean isExitGame() { return false; }
        /** The SDK's exit dialog is its page in the app (com.telroria.ExitActivity). */
        public void showExitDialog(int type) {
            android.content.Context context = app.launch.AppGlobals.getContext();
            context.startActivity(new android.content.Intent(context, com.telroria.ExitActivity.class)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        public void openExitGame() { }

        public void pay(String ct, String arg, int level, String page, String ext, String order, int sid, int vip, String thirdOrder) {
            PayCallback callback = com.cyvelia.SdkBridge.payCallback;
            if (callback != null) {
                callback.onFail();
            }
        }

        public void login(LoginListener listener) {
            ActivityProvider result = new ActivityProvider();
            result.setDebugMode(-1);
            listener.onFailure(result);
        }
    }
}
