package ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder;

import android.view.View;

/** Decides which taps on the list's items count: those on enabled views. */
public class EventDelegate {
    public boolean accepts(View view) {
        return view != null && view.isEnabled();
    }
}
