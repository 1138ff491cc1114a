/*
 * Holds the event repository that scheduling reads from.
 */
package scheduling;

import eventstore.EventRepository;

public final class UploadScheduler {
    public final EventRepository store;

    public UploadScheduler(EventRepository store) {
        this.store = store;
    }
}
