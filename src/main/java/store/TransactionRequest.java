/*
 * Wraps one StoreFunction; the non-zero StoreCall types apply a function of this kind to the
 * documents map.
 */
package store;

import storage.StoreFunction;

public final class TransactionRequest {
    // Applied to the store's documents on the store's thread.
    public final StoreFunction payload;

    public TransactionRequest(StoreFunction payload) {
        this.payload = payload;
    }
}
