/*
 * Persists the ad list as one Gson JSON string in an AdConfigReader store, with the element count
 * kept under a separate key so size and isEmpty need no JSON parse. save merges new entries into
 * the stored list, and can replace entries that have the same id. It then sorts by ascending
 * priority and writes both keys; remove deletes one entry by id and rewrites both keys. The reader
 * is created on first use and shared by every static method. A timestamp is stored as well; this
 * class only reads and writes it.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sdk.data.core.internal.common.util.DebugLog;
import app.util.AdConfigReader;

public class AdListStore {
    // Ascending by priority
    private static final Comparator<StoredAdEntry> DEFAULT_COMPARATOR = new Comparator<StoredAdEntry>() {
        @Override
        public int compare(StoredAdEntry o1, StoredAdEntry o2) {
            // Compares explicitly instead of subtracting, and returns 0 for equal priorities.
            // Collections.sort is stable, so ties keep their list order: stored entries first,
            // then new ones.
            return o1.getPriority() == o2.getPriority() ? 0 : o1.getPriority() < o2.getPriority() ? -1 : 1;
        }
    };

    /**
     * Created on first getReader call, with a decrypted store name.
     */
    public static AdConfigReader backStack;


    public static AdConfigReader getReader() {
        if (backStack == null) {
            backStack = new AdConfigReader(HexDecryptUtils.decrypt(new byte[]{}, 123));
        }

        return backStack;
    }


    /**
     * For example, stored [id 1 prio 5, id 2 prio 1] plus new [id 1 prio 3] with override drops
     * the old id 1 and stores [id 2 prio 1, id 1 prio 3]. Without override, both id 1 entries
     * stay. A null or empty list writes nothing.
     */
    public static void save(final List<StoredAdEntry> listeners, boolean override) {
        if ((listeners != null && !listeners.isEmpty())) {
            List<StoredAdEntry> backup = loadList();

            if (backup != null) {
                if (override) {
                    // Drop stored entries that share an id with the new ones
                    List<StoredAdEntry> obsolete = new ArrayList<>();

                    for (StoredAdEntry newItem : listeners) {
                        int index = indexOf(backup, newItem);
                        if (index != -1) {
                            obsolete.add(backup.get(index));
                        }
                    }

                    backup.removeAll(obsolete);
                }

                backup.addAll(listeners);
            } else {
                // The caller's own list is used, so the sort below reorders it in place.
                backup = listeners;
            }

            Collections.sort(backup, DEFAULT_COMPARATOR);

            // The list and its count are written together so size stays in step with the JSON.
            getReader().putString(Base64DecryptUtils.decrypt(new byte[]{}, 252), GsonHolder.b().toJson(backup));
            getReader().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 251), backup.size());
        }
    }


    public static void clear() {
        getReader().clear();
    }


    public static long getTimestamp() {
        return getReader().getLong(Base64DecryptUtils.decrypt(new byte[]{}, 119), 0L);
    }


    public static void setTimestamp(long timestamp) {
        getReader().putLong(HexDecryptUtils.decrypt(new byte[]{}, 8), timestamp);
    }


    /**
     * Returns the first non-null entry, which after save's sort has the lowest priority value; it
     * returns null when nothing is stored.
     */
    public static StoredAdEntry getFirst() {
        List<StoredAdEntry> list = loadList();
        if (list != null && !list.isEmpty()) {
            int index = -1;
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i) != null) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return null;
            }

            return list.get(index);
        }

        return null;
    }


    public static void remove(StoredAdEntry listener) {
        // Trusts the stored count: when it is 0, the list is not read at all.
        if (isEmpty()) {
            return;
        }

        List<StoredAdEntry> listeners = loadList();
        if (listeners == null || listeners.isEmpty()) {
            // The count said the list had entries but none could be loaded, so the count is reset
            // to 0 to match.
            getReader().putInt(HexDecryptUtils.decrypt(new byte[]{}, 171), 0);
            return;
        }

        int index = indexOf(listeners, listener);
        if (index == -1) {
            return;
        }

        listeners.remove(index);

        getReader().putString(HexDecryptUtils.decrypt(new byte[]{}, 11), GsonHolder.b().toJson(listeners));
        getReader().putInt(HexDecryptUtils.decrypt(new byte[]{}, 225), listeners.size());
    }


    /**
     * Matches on id alone and skips null entries; newItem must not be null. Returns the first
     * match or -1.
     */
    public static int indexOf(List<StoredAdEntry> listeners, StoredAdEntry newItem) {
        for (int i = 0; i < listeners.size(); ++i) {
            StoredAdEntry backup = listeners.get(i);
            if (backup != null && backup.getId() == newItem.getId()) {
                return i;
            }
        }

        return -1;
    }


    public static int size() {
        return getReader().getInt(HexDecryptUtils.decrypt(new byte[]{}, 42), 0);
    }


    public static boolean isEmpty() {
        int size = size();

        return size == 0;
    }


    /**
     * Returns null when nothing is stored or Gson fails to parse; a parse failure is logged.
     */
    public static List<StoredAdEntry> loadList() {
        String cache = getReader().getString(HexDecryptUtils.decrypt(new byte[]{}, 15), null);

        if (!TextUtils.isEmpty(cache)) {
            List<StoredAdEntry> list = null;
            try {
                list = GsonHolder.b().fromJson(cache, new TypeToken<List<StoredAdEntry>>() {
                }.getType());
            } catch (Exception e) {
                DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 33), e.getMessage());
            }

            return list;
        }

        return null;
    }
}
