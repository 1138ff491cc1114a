/*
 * Holds one collection path, stored as given.
 */
package storecore;

public final class QueryTarget {
    // A collection path, e.g. "rooms".
    public final String path;

    public QueryTarget(String path) {
        this.path = path;
    }
}
