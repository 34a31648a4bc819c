package ServiceLocator.BaseCache.ad.ad.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ServiceLocator.BaseCache.ad.ad.data.ComponentData;

/**
 * A dynamic template's component: it reads its key and attributes from the template's JSON, makes
 * its view in setupView and holds the components attached to it.
 */
public abstract class BaseCache<T extends View> implements ViewComponent<T> {
    public final Context context;
    public final List<ViewComponent> children = new ArrayList<>();
    public View view;
    private ComponentData.Entry data = new ComponentData.Entry("");

    public BaseCache(Context context) {
        this.context = context;
    }

    public abstract View createView();

    public abstract void applyLayoutParams(ViewGroup.LayoutParams params);

    public abstract LayoutSpec getLayoutManager();

    public abstract void onAttach(ViewComponent component);

    public void setupView() {
        view = createView();
        LayoutSpec spec = getLayoutManager();
        ViewGroup.LayoutParams params = spec == null
                ? new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new ViewGroup.LayoutParams(spec.width, spec.height);
        view.setLayoutParams(params);
        applyLayoutParams(params);
    }

    /** Reads "id" as the key and each entry of "attrs" as an attribute. */
    public void parseJson(JSONObject json) {
        data = new ComponentData.Entry(json.optString("id"));
        JSONObject attrs = json.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                parseAttribute(key, attrs.optString(key));
            }
        }
    }

    public void parseAttribute(String key, String value) {
        data.attributes.put(key, value);
    }

    @Override
    public String getKey() {
        return data.key;
    }

    @Override
    public ComponentData.Entry getData() {
        return data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getView() {
        return (T) view;
    }

    /** The size a component asks its parent for. */
    public static class LayoutSpec {
        public final int width;
        public final int height;

        public LayoutSpec(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
