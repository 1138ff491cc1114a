/*
 * Does one piece of work against a client's documents on the work queue thread; type 0 merges a
 * map of writes, and every other type applies a StoreFunction to the map. Whatever call returns
 * becomes the result of the Task from TaskExecutor.submit.
 */
package storecore;

import java.util.Map;
import java.util.concurrent.Callable;

import storage.StoreFunction;

public final class StoreCall implements Callable {
    public final int type;
    public final StoreClient client;
    public final Object payload;

    public StoreCall(int type, StoreClient client, Object payload) {
        this.type = type;
        this.client = client;
        this.payload = payload;
    }

    @Override
    public Object call() {
        switch (this.type) {
            case 0:
                // putAll replaces an existing document at the same path as a whole rather than
                // merging its fields.
                this.client.documents.putAll((Map) this.payload);
                return null;
            default:
                return ((StoreFunction) this.payload).apply(this.client.documents);
        }
    }
}
