/*
 * A StoreFunction that is applied to a SQLiteDatabase. Because the where clause is null, delete
 * removes every row of the table.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import storage.StoreFunction;

public final class StoreAction implements StoreFunction {
    public final SqlEventStore store;
    public final int index;

    public StoreAction(SqlEventStore store, int index) {
        this.store = store;
        this.index = index;
    }

    // 0: deletes the dropped-event counters.
    @Override
    public Object apply(Object database) {
        ((SQLiteDatabase) database).delete("log_event_dropped", null, null);
        return null;
    }
}
