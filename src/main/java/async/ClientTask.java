/*
 * Runs a query against the in-memory documents of a StoreClient and completes a
 * TaskCompletionSource with the matching documents. It reads client.documents directly, so it must
 * run on the client's work queue thread. Any failure, such as a non-map document, goes to the same
 * source as an exception.
 */
package async;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storecore.QueryTarget;
import storecore.StoreClient;

/**
 * Runs on the client's work queue. Type 2 runs a query: the documents directly under the target
 * path, in path order, each cut to the fields named in options (all fields when empty).
 */
public final class ClientTask implements Runnable {
    public final StoreClient client;
    public final QueryTarget target;
    public final List options;
    public final TaskCompletionSource source;
    public final int type;

    public ClientTask(StoreClient client, QueryTarget target, List options, TaskCompletionSource source, int type) {
        this.client = client;
        this.target = target;
        this.options = options;
        this.source = source;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            // The trailing slash keeps "rooms2/a" from matching a target of "rooms".
            String prefix = this.target.path + "/";
            ArrayList<Map> results = new ArrayList<>();
            // documents is a TreeMap, so the results come out in path order with no sort step.
            for (Map.Entry<String, Map> entry : this.client.documents.entrySet()) {
                String path = entry.getKey();
                // Documents of subcollections, deeper under the path, are left out.
                if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                    // The copy is needed so that trimming fields below never changes the stored
                    // document.
                    HashMap fields = new HashMap<>(entry.getValue());
                    if (!this.options.isEmpty()) {
                        // A named field that a document lacks is simply absent from its copy. With
                        // options ["name"], {name: "a", size: 3} becomes {name: "a"}.
                        fields.keySet().retainAll(this.options);
                    }
                    results.add(fields);
                }
            }
            this.source.setResult(results);
        } catch (Exception e) {
            this.source.setException(e);
        }
    }
}
