/*
 * Keeps logged events and per-source dropped-event counters in a SQLite database. StoreFunction
 * objects get the database through inTransaction, and they get query results through readCursor.
 * Both helpers release their resource in a finally block, so a throwing function still ends the
 * transaction or closes the cursor.
 */
package eventstore;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import storage.StoreFunction;
import time.TimeProvider;

public final class SqlEventStore extends SQLiteOpenHelper implements EventRepository, MetricsRepository {
    public final TimeProvider clock;
    public final StoreConfig config;

    public SqlEventStore(Context context, TimeProvider clock, StoreConfig config) {
        super(context, "events.db", null, 1);
        this.clock = clock;
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, log_source TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, payload BLOB)");
        // The composite primary key allows only one counter row per pair of log source and reason.
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY(log_source, reason))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    // The transaction commits only when the function returns.
    public Object inTransaction(StoreFunction function) {
        // getWritableDatabase opens the file, creating or upgrading it first if needed.
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            // If apply throws, setTransactionSuccessful is skipped, endTransaction rolls the work
            // back, and the exception reaches the caller.
            Object result = function.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    public static Object readCursor(Cursor cursor, StoreFunction handler) {
        try {
            return handler.apply(cursor);
        } finally {
            // The cursor is closed once the handler returns or throws, so a handler must not keep
            // it or return it.
            cursor.close();
        }
    }
}
