/*
 * Builds a white FrameLayout with the application's icon centered at its natural size, handed out
 * through a shared instance.
 */
package ad.core.mediation.mediation.view;

import android.view.ViewGroup;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The default view under a splash ad: the app's icon on a plain background. */
public class AdViewFactory {
    private static final AdViewFactory instance = new AdViewFactory();

    public static AdViewFactory getInstance() {
        return instance;
    }

    /**
     * fullScreen is not read: both cases get the same layout, and every call builds a new view.
     */
    public View createView(Context context, boolean fullScreen) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.WHITE);
        ImageView icon = new ImageView(context);
        // The icon is loaded from the application info via the package manager, so it follows the
        // installed app's icon.
        icon.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        view.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }
}
