// Stand-in for the Pangle SDK's own list view (outside code, obfuscated member names as the app
// calls them): a plain vertical list that makes one view per adapter item, gives each the offsets
// its decorations ask for, tells its listeners of changes and taps, and lays out no more than that.
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private final List<n> decorations = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(o layoutManager) {
        if (layoutManager != null) {
            setOrientation(layoutManager.getOrientation());
        }
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        fill();
    }

    /** Adds an item decoration. */
    public void a(n decoration) {
        decorations.add(decoration);
        fill();
    }

    /** Adds a listener of changes and item taps. */
    public void a(Listener listener) {
        listeners.add(listener);
    }

    /** The adapter position of an item's view, or -1. */
    public int f(View view) {
        return indexOfChild(view);
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final int position = i;
            View item = adapter.onCreateView(this, i);
            addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Rect offsets = new Rect();
            for (n decoration : decorations) {
                decoration.a(offsets, item, this, new a0());
            }
            ((LayoutParams) item.getLayoutParams()).setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            item.setOnClickListener(v -> {
                for (Listener listener : listeners) {
                    listener.onItemTapped(position, v);
                }
            });
        }
    }

    /** The list's layout manager: its direction. */
    public abstract static class o {
        public abstract int getOrientation();
    }

    /** An item decoration: the offsets around each item. */
    public abstract static class n {
        public void a(Rect outRect, View view, RecyclerView parent, a0 state) {
        }
    }

    /** The list's state as decorations see it. */
    public static class a0 {
    }

    /** Listens to the list's changes and item taps. */
    public abstract static class Listener {
        public abstract void onChanged();

        public abstract void onItemRangeChanged(int positionStart, int itemCount);

        public abstract void onItemClick(int position, View view);

        /** An item was tapped: it is a click unless the listener filters it. */
        public void onItemTapped(int position, View view) {
            onItemClick(position, view);
        }
    }

    /** The list's items. */
    public abstract static class Adapter {
        RecyclerView owner;

        public abstract int getItemCount();

        public abstract View onCreateView(ViewGroup parent, int position);

        /** All items changed. */
        public void c() {
            if (owner != null) {
                owner.fill();
                for (Listener listener : owner.listeners) {
                    listener.onChanged();
                }
            }
        }

        /** One item changed, with a payload. */
        public void a(int position, Object payload) {
            if (owner != null) {
                owner.fill();
                for (Listener listener : owner.listeners) {
                    listener.onItemRangeChanged(position, 1);
                }
            }
        }
    }
}
