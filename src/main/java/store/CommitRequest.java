/*
 * Wraps one map of writes, in the shape that StoreCall type 0 merges into the documents.
 */
package store;

import java.util.Map;

public final class CommitRequest {
    // Document path to document, a map of fields.
    public final Map payload;

    public CommitRequest(Map payload) {
        this.payload = payload;
    }
}
