/*
 * Wraps the QueryTarget that names the collection to read.
 */
package store;

import storecore.QueryTarget;

public final class Query {
    public final QueryTarget target;

    public Query(QueryTarget target) {
        this.target = target;
    }
}
