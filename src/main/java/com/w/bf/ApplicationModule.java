/*
 * Base for start-up modules: each reports a priority and is called twice, first when the
 * application attaches its context and again when it is created.
 */
package com.w.bf;

import android.app.Application;
import android.content.Context;

/** A module that takes part in the application's start; higher priorities run first. */
public abstract class ApplicationModule {
    public abstract int getPriority();

    public abstract void onAppAttach(Application application, Context context);

    public abstract void onAppCreate(Application application);
}
