package ServiceLocator.BaseCache.ad.ad.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a dynamic template gives a component. */
public final class ComponentData {
    private ComponentData() {
    }

    /** One component's key and attributes. */
    public static class Entry {
        public final String key;
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public Entry(String key) {
            this.key = key;
        }
    }
}
