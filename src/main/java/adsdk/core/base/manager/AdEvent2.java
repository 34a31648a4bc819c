package adsdk.core.base.manager;

import app.bootstrap.util.ActivityProvider;

/** An agent's result holder: the last result the agent handled. */
public class AdEvent2 {
    public ActivityProvider provider;

    public void setProvider(ActivityProvider provider) {
        this.provider = provider;
    }
}
