package ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ServiceLocator.BaseCache.ad.ad.core.ViewComponent;
import ServiceLocator.BaseCache.ad.ad.data.ComponentData;

/**
 * The list component's adapter: each item shows its component's view; the holder hears each
 * bind, the item listener each item shown, and the debug listener each payload handed on.
 */
public class GameSdkBridge extends RecyclerView.Adapter {
    public final Context context;
    public final List<FeedItem> items = new ArrayList<>();
    public Map<Integer, ComponentData.Entry> entries = new HashMap<>();
    public AdEvent2 holder;
    public AdListener debugMode;
    public ItemListener listener;

    public GameSdkBridge(Context context) {
        this.context = context;
    }

    public void setLayoutManagerHolder(AdEvent2 holder) {
        this.holder = holder;
    }

    public void setDebugMode(AdListener debugMode) {
        this.debugMode = debugMode;
    }

    public void setActionHandler(Map<Integer, ComponentData.Entry> entries) {
        this.entries = entries;
    }

    public void appendData(List<FeedItem> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /** Hands a payload to the debug listener before the item is redrawn. */
    public void notifyItem(Object payload) {
        if (debugMode != null) {
            debugMode.onPayload(payload);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public View onCreateView(ViewGroup parent, int position) {
        FeedItem item = items.get(position);
        ViewComponent<View> component = item.component;
        View view = component.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (holder != null) {
            holder.onBind(component);
        }
        if (listener != null) {
            listener.onItemShown(position, item, entries.get(component.getKey().hashCode()));
        }
        return view;
    }

    /** Hears the payloads handed to the items. */
    public interface AdListener {
        void onPayload(Object payload);
    }

    /** Hears each item shown, with the data its key was attached with. */
    public interface ItemListener {
        void onItemShown(int position, FeedItem item, ComponentData.Entry data);
    }

    /** A part of the list that runs while it shows. */
    public interface OffsetProvider {
        void start();

        void stop();

        View getView();
    }
}
