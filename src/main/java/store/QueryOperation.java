/*
 * Pairs a query with the field names to keep. The path that is read comes from query.target.path.
 */
package store;

import java.util.List;

public final class QueryOperation {
    public final Query query;
    // Names of the fields to keep in each document; all fields when empty.
    public final List options;

    public QueryOperation(Query query, List options) {
        this.query = query;
        this.options = options;
    }
}
