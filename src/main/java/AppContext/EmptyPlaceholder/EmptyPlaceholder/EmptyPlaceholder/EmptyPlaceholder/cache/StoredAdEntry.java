/*
 * Gson fills the public id and priority fields; AdListStore matches entries by id and sorts them
 * by priority.
 */
package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.cache;

// One entry of the stored ad list: its id and its priority (lower first), kept as Gson JSON.
public class StoredAdEntry {
    public long id;
    public int priority;

    public long getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }
}
