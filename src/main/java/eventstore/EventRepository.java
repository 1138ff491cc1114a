/*
 * Marker interface for the event store.
 */
package eventstore;

public interface EventRepository {
}
