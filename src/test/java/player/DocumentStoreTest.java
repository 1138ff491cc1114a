/*
 * Exercises the switching listener, built from a target and an integer type, against an in-memory
 * StoreClient. The operations covered are committing documents, querying a collection with a field
 * projection, running a read-modify-write transaction and applying a batch of writes. Store
 * operations return a Task that the complete helper polls until done, pumping the Robolectric main
 * looper so callbacks posted there can run. Other tests check that a failing commit fails its
 * task, that a terminated client refuses every operation type, and that cursor rows reach both
 * decoder interfaces.
 */
package player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.os.Looper;
import android.support.v4.media.session.RowDecoder;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import batch.BatchRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import records.RecordDecoder;
import store.CommitRequest;
import store.Query;
import store.QueryOperation;
import store.TransactionRequest;
import storecore.QueryTarget;
import storecore.StoreClient;

@RunWith(RobolectricTestRunner.class)
public class DocumentStoreTest {
    @Test
    public void commitQueryTransactionAndBatch() throws Exception {
        StoreClient client = new StoreClient();
        Map<String, Object> docs = new HashMap<>();
        docs.put("rooms/b", Map.of("name", "B", "size", 2));
        docs.put("rooms/a", Map.of("name", "A", "size", 1));
        docs.put("rooms/a/messages/1", Map.of("name", "M"));
        docs.put("users/u", Map.of("name", "U"));
        // A successful commit completes with a null result; the seeded paths include a nested one,
        // rooms/a/messages/1, which the collection query below must not return.
        assertNull(complete(new SwitchingListener(new CommitRequest(docs), 1).apply(client)).getResult());

        QueryOperation query = new QueryOperation(new Query(new QueryTarget("rooms")), Arrays.asList("name"));
        // Only the two direct children of rooms come back, ordered A before B, each cut down to
        // the projected name field so that size is dropped.
        assertEquals(Arrays.asList(Map.of("name", "A"), Map.of("name", "B")),
                complete(new SwitchingListener(query, 0).apply(client)).getResult());

        // The transaction function gets the whole document map; the room is copied into a HashMap
        // because Map.of values reject put, and the old name becomes the task result.
        TransactionRequest rename = new TransactionRequest(input -> {
            Map<String, Map> documents = (Map<String, Map>) input;
            Map room = new HashMap(documents.get("rooms/a"));
            Object old = room.put("name", "A2");
            documents.put("rooms/a", room);
            return old;
        });
        assertEquals("A", complete(new SwitchingListener(rename, 2).apply(client)).getResult());
        // The copy written back into the map is what the store keeps, so the rename persists after
        // the task ends.
        assertEquals("A2", client.documents.get("rooms/a").get("name"));

        // Each batch entry maps one new path to an empty document; users/u must still exist
        // afterwards, so the batch adds documents without replacing the earlier commit.
        ArrayList<Map> writes = new ArrayList<>(Arrays.asList(Map.of("users/v", Map.of()), Map.of("users/w", Map.of())));
        complete(new SwitchingListener(new BatchRequest(writes), 3).apply(client)).getResult();
        assertTrue(client.documents.keySet().containsAll(Arrays.asList("users/u", "users/v", "users/w")));
    }

    @Test
    public void failedCommitFailsItsTask() throws Exception {
        // A null document map makes the commit throw inside the store; the exception surfaces on
        // the task rather than out of apply.
        Task task = complete(new SwitchingListener(new CommitRequest(null), 1).apply(new StoreClient()));
        assertTrue(task.getException() instanceof NullPointerException);
    }

    @Test
    public void terminatedClientRefusesWork() {
        StoreClient client = new StoreClient();
        // With the flag set, every operation type throws IllegalStateException straight from apply
        // instead of returning a task; each type index matches the target's position in the array.
        client.terminated = true;
        Object[] targets = {new QueryOperation(new Query(new QueryTarget("rooms")), Arrays.asList()),
                new CommitRequest(Map.of()), new TransactionRequest(input -> null), new BatchRequest(new ArrayList())};
        for (int type = 0; type < targets.length; type++) {
            SwitchingListener listener = new SwitchingListener(targets[type], type);
            assertThrows(IllegalStateException.class, () -> listener.apply(client));
        }
    }

    @Test
    public void cursorRowsDecodeInTheirColumnOrder() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"first", "second"});
        // The two rows place the byte array and the int in opposite columns.
        cursor.addRow(new Object[] {new byte[] {1}, 2});
        cursor.addRow(new Object[] {3, new byte[] {4}});
        cursor.moveToFirst();
        RowDecoder rowDecoder = (data, value) -> data[0] + ":" + value;
        // Type 4 takes the bytes from the first column and the value from the second: data[0] is 1
        // and the value is 2, so the result is "1:2".
        assertEquals("1:2", new SwitchingListener(rowDecoder, 4).apply(cursor));
        cursor.moveToNext();
        // Type 5 on the second row takes the bytes from the second column and the value from the
        // first, giving "4:3".
        assertEquals("4:3", new SwitchingListener((RecordDecoder) (data, value) -> data[0] + ":" + value, 5).apply(cursor));
        cursor.close();
    }

    // Lets the store's thread finish, then runs what the main looper holds.
    private static Task complete(Object task) throws InterruptedException {
        Task result = (Task) task;
        // At most 500 rounds of 10 ms, about five seconds in total; the assertion after the loop
        // fails a task that is still pending.
        for (int i = 0; i < 500 && !result.isComplete(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(result.isComplete());
        return result;
    }
}
