package adsdk.core.base.manager;

import app.bootstrap.util.PayParams;

/** An agent's result holder: the last result the agent handled. */
public class AdEvent2 {
    public PayParams provider;

    public void setProvider(PayParams provider) {
        this.provider = provider;
    }
}
