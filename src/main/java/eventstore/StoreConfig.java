/*
 * Holds one long limit, stored as given.
 */
package eventstore;

public final class StoreConfig {
    public final long maxAgeMs;

    public StoreConfig(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }
}
