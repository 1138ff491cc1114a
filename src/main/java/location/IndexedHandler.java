/*
 * Folds the rows of a dropped-event cursor into two totals, one per log source and one per reason.
 * It then wraps both totals in a MetricsReport. The map and accumulator are passed in, so counts
 * already in them are added to, not reset.
 */
package location;

import android.database.Cursor;

import java.util.HashMap;

import eventstore.SqlEventStore;
import logging.MetricsReport;
import metrics.Accumulator;
import storage.StoreFunction;

public final class IndexedHandler implements StoreFunction {
    public final SqlEventStore store;
    public final HashMap<String, Long> sources;
    public final Accumulator accumulator;
    public final int index;

    public IndexedHandler(SqlEventStore store, HashMap sources, Accumulator accumulator, int index) {
        this.store = store;
        this.sources = sources;
        this.accumulator = accumulator;
        this.index = index;
    }

    // 4: each row (log source, reason, count) adds to its source's total and to its reason.
    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            long count = cursor.getLong(2);
            // merge adds to any total already present: "a" with 3 and then "a" with 2 gives 5.
            this.sources.merge(cursor.getString(0), count, Long::sum);
            // The reason column is used as an array index, so it must be below the accumulator's
            // size.
            this.accumulator.add(cursor.getInt(1), count);
        }
        // The report holds the same map and array objects, so later changes to them show in it.
        return new MetricsReport(this.sources, this.accumulator.counts);
    }
}
