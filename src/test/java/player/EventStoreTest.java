/*
 * Runs SqlEventStore on a Robolectric SQLite database with a clock fixed at 100000 ms and a
 * StoreConfig of 60000 ms. Rows are inserted straight into the events and log_event_dropped
 * tables. The listener types then delete old events, clear dropped counters through the scheduler,
 * build a metrics report, or upload once per log source.
 */
package player;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import eventstore.SqlEventStore;
import eventstore.StoreConfig;
import logging.MetricsReport;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scheduling.UploadScheduler;
import scheduling.UploadTask;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    /**
     * With now fixed at 100000 and 60000 configured, the deletion cutoff checked below is 40000.
     */
    private final SqlEventStore store = new SqlEventStore(RuntimeEnvironment.getApplication(), () -> 100_000L,
            new StoreConfig(60_000L));
    private final SQLiteDatabase database = store.getDatabase();

    @After
    public void close() {
        store.close();
    }

    @Test
    public void deletesEventsOlderThanMaxAge() {
        // 30000 and 39999 fall below the cutoff and are removed; 40000 itself is kept, so only
        // strictly older rows go.
        for (long time : new long[] {30_000L, 39_999L, 40_000L, 90_000L}) {
            addEvent("a", time);
        }
        // The returned value is the number of deleted rows.
        assertEquals(2, new SwitchingListener(store, 24).execute());
        assertEquals(2, DatabaseUtils.queryNumEntries(database, "events"));
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "events", "timestamp_ms < 40000"));
    }

    @Test
    public void schedulerClearsDroppedCounters() {
        addDropped("a", 1, 5);
        new SwitchingListener(new UploadScheduler(store), 25).execute();
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "log_event_dropped"));
    }

    @Test
    public void droppedCountersMakeReport() {
        addDropped("a", 1, 5);
        addDropped("a", 2, 3);
        addDropped("b", 1, 4);
        MetricsReport report = (MetricsReport) new SwitchingListener(store, 26).execute();
        assertEquals(Map.of("a", 8L, "b", 4L), report.sources);
        // Counts are indexed by reason: reason 1 sums 5 + 4 = 9, reason 2 holds 3, and the others
        // stay 0. The sources map sums per source, so a gets 5 + 3 = 8.
        assertArrayEquals(new long[] {0, 9, 3, 0, 0, 0, 0, 0, 0}, report.counts);
    }

    @Test
    public void uploadsEachSourceWithEventsOutsideTransaction() {
        List<String> uploads = new ArrayList<>();
        // The upload callback asserts that no transaction is open, so uploads run only after the
        // store's database work has finished.
        SwitchingListener task = new SwitchingListener(new UploadTask(store, (context, attempt, periodic) -> {
            assertFalse(database.inTransaction());
            uploads.add(context.logSource + attempt + periodic);
        }), 0);
        task.execute();
        // With no events stored, nothing is uploaded.
        assertEquals(Arrays.asList(), uploads);
        addEvent("b", 1L);
        addEvent("a", 2L);
        addEvent("b", 3L);
        task.execute();
        // Source b has two events but is uploaded once, after a, each with attempt 1 and periodic
        // false.
        assertEquals(Arrays.asList("a1false", "b1false"), uploads);
    }

    private void addEvent(String source, long timeMs) {
        database.execSQL("INSERT INTO events (log_source, timestamp_ms) VALUES (?, ?)", new Object[] {source, timeMs});
    }

    private void addDropped(String source, int reason, long count) {
        // The positional insert fills the source, reason and count columns in that order.
        database.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[] {source, reason, count});
    }
}
