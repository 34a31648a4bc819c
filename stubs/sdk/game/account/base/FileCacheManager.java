// Stand-in for the account service's registration (a server, not rebuilt): it keeps each form it
// is given and answers that no account was made (code 1), on the main thread.
package sdk.game.account.base;

import java.util.ArrayList;
import java.util.List;

import app.core.util.runtime.support.AdLogger;

public final class FileCacheManager {
    public interface AccountCallback {
        void onResult(int code, String message, int extra);
    }

    private static final FileCacheManager INSTANCE = new FileCacheManager();
    public final List<String[]> forms = new ArrayList<>();

    public static FileCacheManager instance() {
        return INSTANCE;
    }

    public void registerAccount(String name, String password, String phone, String idCard, final AccountCallback callback) {
        forms.add(new String[]{name, password, phone, idCard});
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(1, "", 0);
            }
        });
    }
}
