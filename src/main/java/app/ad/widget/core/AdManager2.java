/*
 * Keeps a single static instance that maps names to containers. show reuses a name's container
 * while it is still attached to the view's activity content, and otherwise makes a new one.
 */
package app.ad.widget.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.util.AdEvent2;

/**
 * The host side of the ad templates: each shown template goes into a named full-screen
 * container over the activity's content, which a template may look up by name to resize it.
 */
public class AdManager2 {
    private static final AdManager2 INSTANCE = new AdManager2();

    private final Map<String, ViewGroup> containers = new HashMap<>();

    public static AdManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Null for a name that was never shown.
     */
    public ViewGroup findView(String name) {
        return containers.get(name);
    }

    public void show(View view, String name) {
        Activity activity = AdEvent2.findActivity(view);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup container = containers.get(name);
        // After an activity is recreated, the old container's parent is not the new content, so a
        // fresh full-screen layout replaces the map entry; added last, it draws above the existing
        // content.
        if (container == null || container.getParent() != content) {
            container = new FrameLayout(activity);
            content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            containers.put(name, container);
        }
        // addView throws IllegalStateException if the view already has a parent.
        container.addView(view);
    }
}
