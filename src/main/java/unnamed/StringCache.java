/*
 * LRU cache of up to 25 prepared statements keyed by their SQL text. A miss prepares the statement
 * through the owner's database, and a statement leaving the cache is closed.
 */
package unnamed;

import androidx.collection.LruCache;

public final class StringCache extends LruCache {
    public final ConnectionWrapper owner;

    public StringCache(ConnectionWrapper owner) {
        super(25);
        this.owner = owner;
    }

    @Override
    public final Object create(Object key) {
        String query = (String) key;
        query.getClass();
        return owner.database.prepare(query);
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        try {
            // Runs on eviction and also on explicit removal or replacement; a failure in close
            // reaches the caller that triggered the removal, unwrapped.
            final AutoCloseable oldCursor = (SqlCursor) oldValue;
            oldCursor.getClass();
            oldCursor.close();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception from close() without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
