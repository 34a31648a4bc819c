package ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder;

import android.view.View;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

/** Hears the list's changes and the item taps that its delegate accepts. */
public abstract class EmptyPlaceholder extends RecyclerView.Listener {
    private final EventDelegate delegate;

    public EmptyPlaceholder(EventDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemTapped(int position, View view) {
        if (delegate.accepts(view)) {
            onItemClick(position, view);
        }
    }
}
