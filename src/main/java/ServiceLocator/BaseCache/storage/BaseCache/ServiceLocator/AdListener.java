/*
 * Describes a typed key-value store: string, string-set, int, long, float and boolean values are
 * written by key through put methods and read back through get methods that take the value to
 * return when none is found, with getAll, remove and clear besides.
 */
package ServiceLocator.BaseCache.storage.BaseCache.ServiceLocator;

import java.util.Map;
import java.util.Set;

public interface AdListener {
    void putString(String key, String value);
    Set<String> getStringSet(String key, Set<String> defValues);
    int getInt(String key, int defValue);
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);
    Map<String, ?> getAll();

    float getFloat(String key, float defValue);

    void putFloat(String key, float value);
    void putStringSet(String key, Set<String> values);

    boolean getBoolean(String key, boolean defValue);

    void remove(String key);
    void clear();

    String getString(String key, String defValue);


    long getLong(String key, long defValue);

    void putLong(String key, long value);
}
