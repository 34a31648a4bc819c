/*
 * Shows a feed of FeedItem entries in a RecyclerView driven by a GameSdkBridge adapter.
 * Configuration is staged in fields, so setListenerHolder, setCurrentActivity, parseAttribute and
 * onAttach run before setupView, which reads those fields to build the adapter, set the layout
 * manager and add spacing and an event forwarder. Later, setListeners, addItems and
 * setActionHandlerValue act on that adapter, and change and click events are relayed to the
 * FileCacheManager given to setDebugMode.
 */
package ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import ServiceLocator.BaseCache.ad.ad.core.BaseCache;
import ServiceLocator.BaseCache.ad.ad.core.ViewComponent;
import ServiceLocator.BaseCache.ad.ad.data.ComponentData;
import ServiceLocator.BaseCache.widget.recycler.layout.manager.AdFacade;

public class FeedAdManager extends BaseCache<RecyclerView> {
  /**
   * Keyed by the hash code of each attached component's key, so components whose keys hash equally
   * replace one another; setupView hands this map to the adapter.
   */
  public Map<Integer, ComponentData.Entry> actionHandler = new HashMap<>();
  
  /**
   * Holds the feed's items; addItems creates it when unset and extends it, and click positions are
   * checked against its size.
   */
  public List<FeedItem> currentActivity;
  
  /**
   * Receives the relayed change, range and click events; while it is null those events are
   * dropped.
   */
  public FileCacheManager coverBitmap;
  
  public GameSdkBridge.AdListener debugMode;
  
  public GameSdkBridge errorHandler;
  
  public AdEvent2 listeners;
  
  /**
   * Set by parseAttribute only for non-grid layout types, and otherwise still null when setupView
   * applies it.
   */
  public RecyclerView.o layoutManager;
  
  public FeedAdManager(Context context) {
    super(context);
  }
  
  /**
   * Lets the anonymous forwarder in setupView read the current field values each time an event
   * arrives.
   */
  public static FileCacheManager getCoverBitmap(FeedAdManager manager) {
    return manager.coverBitmap;
  }
  
  public static List getCurrentActivity(FeedAdManager manager) {
    return manager.currentActivity;
  }
  
  @Override
  public View createView() {
    return new RecyclerView(this.context);
  }
  
  @Override
  public void applyLayoutParams(ViewGroup.LayoutParams params) {}
  
  @Override
  public void setupView() {
    super.setupView();
    this.errorHandler = new GameSdkBridge(this.context);
    this.errorHandler.setLayoutManagerHolder(this.listeners);
    this.errorHandler.setDebugMode(this.debugMode);
    this.errorHandler.setActionHandler(this.actionHandler);
    this.errorHandler.appendData(this.currentActivity);
    ((RecyclerView)this.view).setLayoutManager(this.layoutManager);
    ((RecyclerView)this.view).setAdapter(this.errorHandler);
    ((RecyclerView)this.view).a(new SpacingDecoration(app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx(this.context, 10.0F)));
    ((RecyclerView)this.view).a(new EmptyPlaceholder(new EventDelegate()) {
          @Override
          public void onChanged() {
            if (FeedAdManager.getCoverBitmap(FeedAdManager.this) != null)
              FeedAdManager.getCoverBitmap(FeedAdManager.this).onChanged(); 
          }
          
          @Override
          public void onItemClick(int position, View view) {
            // A negative position, a position at or beyond the item count, or a missing list or
            // receiver drops the click; with three items, position 3 is ignored.
            if (FeedAdManager.getCoverBitmap(FeedAdManager.this) != null && position >= 0 && FeedAdManager.getCurrentActivity(FeedAdManager.this) != null && position < FeedAdManager.getCurrentActivity(FeedAdManager.this).size()) {
              FeedItem fileCacheManager = (FeedItem)FeedAdManager.getCurrentActivity(FeedAdManager.this).get(position);
              FeedAdManager.getCoverBitmap(FeedAdManager.this).onItemClick(position, view, fileCacheManager);
            } 
          }
          
          @Override
          public void onItemRangeChanged(int positionStart, int itemCount) {
            if (FeedAdManager.getCoverBitmap(FeedAdManager.this) != null)
              FeedAdManager.getCoverBitmap(FeedAdManager.this).onItemRangeChanged(positionStart, itemCount); 
          }
        });
  }
  
  @Override
  public BaseCache.LayoutSpec getLayoutManager() {
    return null;
  }
  
  /**
   * Must follow setupView, because the adapter it writes to is created there.
   */
  public void setListeners(GameSdkBridge.ItemListener listener) {
    this.errorHandler.setListener(listener);
  }
  
  public void setListenerHolder(AdEvent2 adEvent) {
    this.listeners = adEvent;
  }
  
  public void setCurrentActivity(List<FeedItem> list) {
    this.currentActivity = list;
  }
  
  public void setDebugMode(FileCacheManager listener) {
    this.coverBitmap = listener;
  }
  
  /**
   * Does nothing before setupView, since no adapter exists yet.
   */
  public void setActionHandlerValue(int position, Object payload) {
    if (this.errorHandler != null) {
      this.errorHandler.notifyItem(payload);
      this.errorHandler.a(position, payload);
    } 
  }
  
  @SuppressLint({"NotifyDataSetChanged"})
  public void addItems(List<FeedItem> list) {
    // Null or empty input returns before the list or the adapter is touched, so nothing is
    // refreshed.
    if (list == null || list.isEmpty())
      return; 
    if (this.currentActivity == null)
      this.currentActivity = new ArrayList<>(); 
    this.currentActivity.addAll(list);
    // Only the new items are passed on, because the adapter already received the initial list in
    // setupView; this needs setupView to have run.
    this.errorHandler.appendData(list);
    this.errorHandler.c();
  }
  
  @Override
  public void onAttach(ViewComponent component) {
    this.children.add(component);
    this.actionHandler.put(Integer.valueOf(component.getKey().hashCode()), component.getData());
  }
  
  @Override
  public void parseJson(JSONObject json) {
    super.parseJson(json);
  }
  
  @Override
  public void parseAttribute(String key, String value) {
    super.parseAttribute(key, value);
    // Any layout type other than grid uses the list layout manager.
    if (key.equals("layoutType") && !TextUtils.equals("grid", value))
      this.layoutManager = new AdFacade(this.context); 
  }
  
  public static interface FileCacheManager {
    void onChanged();
    
    void onItemRangeChanged(int positionStart, int itemCount);
    
    void onItemClick(int position, View view, FeedItem item);
  }
  
  /**
   * Gives every item the spacing on its left, right and bottom. Because only the first item also
   * gets a top gap, neighbouring items are separated by a single spacing rather than two.
   */
  public static class SpacingDecoration extends RecyclerView.n implements GameSdkBridge.OffsetProvider {
    public int spacing;
    
    public SpacingDecoration(int spacing) {
      this.spacing = spacing;
    }
    
    @Override
    public void start() {}
    
    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.a0 state) {
      super.a(outRect, view, parent, state);
      outRect.left = this.spacing;
      outRect.right = this.spacing;
      outRect.bottom = this.spacing;
      // Only the first item gets spacing above it.
      if (parent.f(view) == 0)
        outRect.top = this.spacing; 
    }
    
    @Override
    public void stop() {}
    
    @Override
    public View getView() {
      return null;
    }
  }
}
