/*
 * Keeps documents by path in memory and sends every change through a single-threaded WorkQueue.
 * Callers enqueue work rather than touching the map, so writes and reads run one at a time in
 * submission order. ensureActive gates each entry point against a terminated client.
 */
package storecore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import checks.Checks;

/**
 * A document store held in memory. Documents are read and written only on the work queue's
 * thread.
 */
public final class StoreClient {
    /**
     * TreeMap keeps paths sorted, so readers that iterate it, such as ClientTask, get path order.
     */
    public final TreeMap<String, Map> documents = new TreeMap<>();
    public final WorkQueue workQueue = new WorkQueue();
    /**
     * volatile lets a check on any thread see a termination set on another thread.
     */
    public volatile boolean terminated;

    public void ensureActive() {
        Checks.checkState(!this.terminated);
    }

    // Each operation is a map of document path to document. All of them land in one commit.
    public Task writeAll(ArrayList operations) {
        ensureActive();
        HashMap writes = new HashMap<>();
        for (Object operation : operations) {
            // A later operation wins for a path it shares with an earlier one: {a: x} and then {a:
            // y} commits y.
            writes.putAll((Map) operation);
        }
        return this.workQueue.executor.submit(new StoreCall(0, this, writes));
    }
}
