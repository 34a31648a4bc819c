package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.util.AdExecutors;
import app.core.util.runtime.support.Logger2;
import app.core.util.runtime.support.AdLogger;

public class GameSdkBridge {

    public static List<Class<? extends EmptyPlaceholder>> backStack;

    public static void initAsync(final EmptyPlaceholder module, final Application application) {
        AdExecutors.executor.execute(new Runnable() {

            @Override
            public void run() {
                if (module != null) {
                    module.init(application);
                }
            }

        });
    }

    public static void initInBackground(final EmptyPlaceholder module, final Application application) {
        AdLogger.post(new Runnable() {

            @Override
            public void run() {
                if (module != null) {
                    module.init(application);
                }
            }

        });
    }

    public static void initAll(Application application) {
        List<Class<? extends EmptyPlaceholder>> modules = getModules();

        for (Class<? extends EmptyPlaceholder> module : modules) {
            if (module == null) {
                continue;
            }

            EmptyPlaceholder empty = null;
            try {
                empty = module.newInstance();
            } catch (Exception e) {
                String message = e.getMessage();
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 191), message);
            }

            if (empty == null) {
                continue;
            }

            if (empty.shouldInit()) {
                initInBackground(empty, application);
            } else {
                initAsync(empty, application);
            }
        }
    }

    public static List<Class<? extends EmptyPlaceholder>> getModules() {
        if (backStack == null) {
            backStack = new ArrayList<>();
            backStack.add(AdFacade.class);
            backStack.add(AdEvent2.class);
            backStack.add(AdCardView.class);
            backStack.add(AdListener.class);
            backStack.add(FeedAdManager.class);
            backStack.add(FileCacheManager.class);
            backStack.add(AdInfo.class);
        }
        return backStack;
    }

}
