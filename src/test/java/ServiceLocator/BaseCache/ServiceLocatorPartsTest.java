/*
 * Exercises several separate parts against the Robolectric application context: three card
 * animations that act on a FrameLayout, the FeedAdManager list component and its listener, a
 * key-value store builder that writes either to an MMKV store or to SharedPreferences, and a
 * SQLite wrapper. Each test builds its own objects; only the context is shared. The list test
 * records listener callbacks into a list and checks their order at the end, so the order of the
 * calls in that test matters.
 */
package ServiceLocator.BaseCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;
import com.jh.wxdj.mi.R;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder.FeedAdManager;
import ServiceLocator.BaseCache.ad.ad.EmptyPlaceholder.EmptyPlaceholder.FeedItem;
import ServiceLocator.BaseCache.ad.ad.core.ViewComponent;
import ServiceLocator.BaseCache.ad.ad.data.ComponentData;
import ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.AdListener;
import ServiceLocator.BaseCache.views.BaseCache.views.cards.events.BaseCache;
import ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache.AdCardView;
import ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache.AdInfo;
import ServiceLocator.BaseCache.views.BaseCache.views.cards.views.BaseCache.CompactionJob;

@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorPartsTest {
    /**
     * The application Robolectric created for this test; every part below is built on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cardAnimationsRunOnTheirView() {
        FrameLayout card = new FrameLayout(context);
        card.setLayoutParams(new FrameLayout.LayoutParams(200, 300));
        BaseCache animation = new BaseCache();
        // The later one-second idles of the main looper are expected to carry animators with this
        // setting to their end.
        animation.duration = 0.5;
        animation.rippleBackground = "#125200";

        // Starting the card's entry animation sets its alpha to 0 before any frame runs, so the
        // card begins fully transparent.
        new AdCardView(card, animation).start();
        assertEquals(0f, card.getAlpha(), 0f);

        // After the looper has run past the animation's length, the card is fully opaque and keeps
        // the 300-pixel height set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, card.getAlpha(), 0f);
        assertEquals(300, card.getLayoutParams().height);

        CompactionJob shake = new CompactionJob(card, animation);
        // Setting the first shake animator a quarter of the way through moves the card to a
        // positive translationX without starting the animation, which shows that the animator
        // targets this card.
        ObjectAnimator moving = shake.createAnimators().get(0);
        moving.setCurrentFraction(0.25f);
        assertTrue(card.getTranslationX() > 0f);
        // After the full shake has run, the card is back at translationX 0.
        shake.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, card.getTranslationX(), 0f);

        // createAnimators alone is enough to store the rippleBackground string as a tag on the
        // card.
        new AdInfo(card, animation).createAnimators();
        assertEquals("#125200", card.getTag(R.id.tt_id_ripple_bg));
    }

    @Test
    public void listComponentShowsItsItemsWithSpacingAndReportsClicksAndChanges() throws Exception {
        List<String> heard = new ArrayList<>();
        FeedAdManager list = new FeedAdManager(context);
        // The attrs object selects the list layout type for the component with id feed.
        list.parseJson(new JSONObject("{\"id\":\"feed\",\"attrs\":{\"layoutType\":\"list\"}}"));
        List<FeedItem> items = new ArrayList<>();
        items.add(new FeedItem(item("first")));
        // setCurrentActivity takes the initial item list here, before any listener is set, so
        // loading it is never recorded in heard.
        list.setCurrentActivity(items);
        // The listener set here records every change, range and click callback into heard, in the
        // order they arrive.
        list.setDebugMode(new FeedAdManager.FileCacheManager() {
            @Override
            public void onChanged() {
                heard.add("changed");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                heard.add("range " + positionStart);
            }

            @Override
            public void onItemClick(int position, View view, FeedItem item) {
                heard.add("click " + position + " " + ((TextView) item.component.getView()).getText());
            }
        });
        // setupView builds the RecyclerView that list.view then holds, already showing the one
        // starting item.
        list.setupView();
        RecyclerView shown = (RecyclerView) list.view;
        assertEquals(1, shown.getChildCount());
        // The spacing is 10 density-independent pixels in device pixels, truncated to int; at
        // density 1.5 this is 15.
        int spacing = (int) (10 * context.getResources().getDisplayMetrics().density);
        assertEquals(spacing, ((RecyclerView.LayoutParams) shown.getChildAt(0).getLayoutParams()).topMargin);

        List<FeedItem> more = new ArrayList<>();
        more.add(new FeedItem(item("second")));
        // Appending an item reports onChanged, which becomes the first entry in heard, and adds a
        // second child whose top margin is 0, so only the first item gets the spacing.
        list.addItems(more);
        assertEquals(2, shown.getChildCount());
        assertEquals(0, ((RecyclerView.LayoutParams) shown.getChildAt(1).getLayoutParams()).topMargin);
        // The click on the second row reaches onItemClick with position 1 and that row's FeedItem,
        // whose TextView reads second.
        shown.getChildAt(1).performClick();
        // Setting a value for position 1 reports onItemRangeChanged starting at 1.
        list.setActionHandlerValue(1, "payload");

        assertEquals(List.of("changed", "click 1 second", "range 1"), heard);
    }

    @Test
    public void keyValueStoreKeepsValuesCoveredInTheConfiguredStoreOrTheContextStore() {
        // the app's start has initialised MMKV, the configured store
        ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.FeedAdManager builder =
                new ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.FeedAdManager()
                        .setContext(context).setApplication("kv").setCurrentActivity(true).setActionHandler(2);
        // The builder above names the store kv and turns on the option that isListeners later
        // reports as true.
        AdListener store = builder.build();
        store.putString("name", "value");
        store.putInt("count", 3);

        assertTrue(builder.isListeners());
        assertEquals("value", store.getString("name", null));
        assertEquals(3, store.getInt("count", 0));
        // A key never written gives back the default passed to getString.
        assertEquals("fallback", store.getString("missing", "fallback"));
        // Reading the same key straight from the MMKV store under the same name does not give the
        // plain value, so this store changes values before writing them and reverses that on read.
        String raw = MMKV.mmkvWithID("kv", MMKV.MULTI_PROCESS_MODE).getString("name", null);
        assertNotEquals("value", raw);

        // Without the extra builder settings, the store writes plain values into the
        // SharedPreferences file named kv.
        AdListener plain = new ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator.FeedAdManager()
                .setContext(context).setApplication("kv").build();
        plain.putString("name", "plain");
        assertEquals("plain", context.getSharedPreferences("kv", Context.MODE_PRIVATE).getString("name", null));
    }

    @Test
    public void sqliteWrapperStoresAndReadsBackAndSwallowsErrorsOutsideATransaction() {
        // The wrapper is reached through the shared AdListener instance for this context.
        ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache.ads.FileCacheManager.StatusListener db =
                ServiceLocator.BaseCache.storage.BaseCache.util.BaseCache.ads.AdListener.getActionHandler(context).getBackStack();
        db.execute("CREATE TABLE IF NOT EXISTS ads (id TEXT, shown INTEGER)");
        ContentValues values = new ContentValues();
        values.put("id", "a1");
        values.put("shown", 2);
        db.insert("ads", null, values);

        // try-with-resources closes each cursor even when an assertion fails.
        try (Cursor cursor = db.query("ads", new String[]{"shown"}, "id = ?", new String[]{"a1"}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(2, cursor.getInt(0));
        }
        // Bad SQL passed to execute does not throw.
        db.execute("NOT SQL");
        // A query on a table that does not exist gives an empty cursor rather than an exception,
        // so closing it and reading its count still work.
        try (Cursor broken = db.query("missing", null, null, null, null, null, null)) {
            assertEquals(0, broken.getCount());
        }
        // A failed insert gives -1, as SQLiteDatabase.insert does.
        assertEquals(-1, db.insert("missing", null, values));
    }

    /**
     * Builds a list item whose key and data are the given text and whose view is a TextView
     * showing that text; the click listener above reads the text back to tell which item was
     * clicked.
     */
    private ViewComponent<View> item(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return new ViewComponent<View>() {
            @Override
            public String getKey() {
                return text;
            }

            @Override
            public ComponentData.Entry getData() {
                return new ComponentData.Entry(text);
            }

            @Override
            public View getView() {
                return view;
            }
        };
    }
}
