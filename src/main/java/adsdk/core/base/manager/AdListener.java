package adsdk.core.base.manager;

import android.content.Context;

/**
 * An agent's loader: started for a context and an agent name; its id is the one its SDK gives
 * when it loads. No agent SDK is joined yet, so a load gives no id.
 */
public class AdListener {
    public Context context;
    public String name;
    public String id;

    public void start(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void init() {
        FileCacheManager.getInstance().loadAdFor(name, null);
    }

    public String application() {
        return id;
    }
}
