/*
 * Provides two callbacks selected by index. As a Continuation it turns a finished Task into either
 * null or its exception. As a StoreFunction it lists the distinct log sources in the events table.
 * The list query closes its cursor through SqlEventStore.readCursor.
 */
package functions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import eventstore.SqlEventStore;
import storage.StoreFunction;
import transport.DeliveryContext;

public final class IndexedFunction implements StoreFunction, Continuation {
    public final int index;

    public IndexedFunction(int index) {
        this.index = index;
    }

    // 25: a commit that succeeded gives null; a failed one passes its exception on.
    @Override
    public Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            // Throwing the task's own exception makes the continuation's task fail with the same
            // cause.
            throw task.getException();
        }
        return null;
    }

    // 7: one DeliveryContext for each log source that has events, in name order.
    @Override
    public Object apply(Object database) {
        // DISTINCT lists each source once, however many events it has; an empty table gives an
        // empty list.
        return SqlEventStore.readCursor(((SQLiteDatabase) database).rawQuery(
                "SELECT DISTINCT log_source FROM events ORDER BY log_source", new String[0]), input -> {
            Cursor cursor = (Cursor) input;
            ArrayList<DeliveryContext> contexts = new ArrayList<>();
            while (cursor.moveToNext()) {
                contexts.add(new DeliveryContext(cursor.getString(0)));
            }
            return contexts;
        });
    }
}
