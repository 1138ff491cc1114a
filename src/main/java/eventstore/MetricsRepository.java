/*
 * Marker interface for the metrics store.
 */
package eventstore;

public interface MetricsRepository {
}
