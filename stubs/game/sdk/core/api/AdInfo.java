// Stand-in for the channel SDK's entry (outside code, not rebuilt) that com.cyvelia.SdkBridge
// drives: pay hands the order to the SDK's Alipay page and answers unpaid (its failure notice); sign-in succeeds only with the account
// that the run names (system property "signin") or that a test's own call sets in `account`, and
// fails otherwise; the store, appraise and more-games pages are not there; its exit dialog is the
// app's ExitActivity; settings it is given are kept.
package game.sdk.core.api;

import app.bootstrap.util.PayParams;

import android.app.Activity;
import android.content.Context;

import com.pelsalix.ads.AbstractAdController;

import adsdk.core.base.manager.AdListener;
import com.xiaomi.hy.dj.fragment.HyAlipayFragment;

public final class AdInfo {
    public interface PayCallback {
        void onResult(PayParams result);

        void onFail();
    }

    public interface LoginListener {
        void onSuccess(AbstractAdController agent);

        void onFailure(PayParams result);
    }

    /** The channel's signed-in account: its name is its id. */
    public static final class Account extends AbstractAdController {
        public Account(String name) {
            loader = new AdListener();
            loader.id = name;
        }

        @Override
        public void load(Activity activity, PayParams params) { }
        @Override
        public int getType() { return 0; }
        @Override
        public String getName2() { return loader.id; }
        @Override
        public boolean isAvailable(Context context) { return true; }
        @Override
        public int getLevel() { return 1; }
    }

    private static final Sdk SDK = new Sdk();

    public static Sdk getSdk() {
        return SDK;
    }

    public static final class Sdk {
        public int defaultPayType;
        public int orientation;
        public int notifyCode;
        public PayParams lastResult;
        public String account = System.getProperty("signin");

        public void setDefaultPayType(int payType) { defaultPayType = payType; }
        public int getDefaultPayType() { return defaultPayType; }
        public void setOrientation(int orientation) { this.orientation = orientation; }
        public void sendResult(PayParams result) { lastResult = result; }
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

        /**
         * Hands the order to the SDK's Alipay page (HyAlipayFragment, whose pay task is not here),
         * then answers unpaid through the SDK's failure notice.
         */
        public void pay(String ct, String arg, int level, String page, String ext, String order, int sid, int vip, String thirdOrder) {
            new HyAlipayFragment().onPay(String.valueOf(sid), ext, order);
            com.cyvelia.SdkBridge.notifyFailure();
        }

        public void login(LoginListener listener) {
            if (account != null && !account.isEmpty()) {
                listener.onSuccess(new Account(account));
                return;
            }
            PayParams result = new PayParams();
            result.setDebugMode(-1);
            listener.onFailure(result);
        }
    }
}
