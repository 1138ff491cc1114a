/*
 * A StoreFunction that prunes the events table by a timestamp cutoff held in value.
 */
package functions;

import android.database.sqlite.SQLiteDatabase;

import eventstore.SqlEventStore;
import storage.StoreFunction;

public final class IndexedLongFunction implements StoreFunction {
    public final SqlEventStore store;
    public final int index;
    public final long value;

    public IndexedLongFunction(SqlEventStore store, int index, long value) {
        this.store = store;
        this.index = index;
        this.value = value;
    }

    // 1: deletes the events older than value and returns how many.
    @Override
    public Object apply(Object database) {
        // The comparison is strict: with a value of 1000, a row at 999 is deleted and a row at
        // 1000 stays. delete returns the row count, which is boxed to Integer.
        return ((SQLiteDatabase) database).delete("events", "timestamp_ms < ?", new String[] {String.valueOf(this.value)});
    }
}
