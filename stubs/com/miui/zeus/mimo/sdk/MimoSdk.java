// Stand-in for the mimo ad SDK's entry. Its init hands on to the SDK's start-up modules in the tree
// (startup/StartupModuleRunner.initAll), once per application; its debug switch is the SDK's log switch.
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Context;

import AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup.StartupModuleRunner;
import app.util.AdConstants;

public class MimoSdk {
    private static Application started;

    public static synchronized void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (started != application) {
            started = application;
            StartupModuleRunner.initAll(application);
        }
    }

    public static void setDebugOn(boolean on) {
        AdConstants.setDebugOn(on);
    }
}
