/*
 * Returns the content view of the activity that FileCacheManager currently holds, through a shared
 * instance.
 */
package ad.core.template.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.mediation.mediation.sdk.FileCacheManager;

/** Finds the container a splash ad goes into when no host is given: the current activity's content. */
public class ContainerProvider {
    private static final ContainerProvider instance = new ContainerProvider();

    public static ContainerProvider getInstance() {
        return instance;
    }

    /**
     * name is not read; every call returns the android.R.id.content view of the current activity.
     */
    public ViewGroup findContainer(String name) {
        Activity activity = FileCacheManager.getInstance().getActivity();
        return activity.findViewById(android.R.id.content);
    }
}
