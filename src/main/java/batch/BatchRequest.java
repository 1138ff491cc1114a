/*
 * Holds a list of write operations as given; StoreClient.writeAll merges such a list into one
 * commit.
 */
package batch;

import java.util.ArrayList;

public final class BatchRequest {
    // Each operation is a map of document path to document.
    public final ArrayList operations;

    public BatchRequest(ArrayList operations) {
        this.operations = operations;
    }
}
