/*
 * Pairs an event repository with the uploader that sends events for each DeliveryContext.
 */
package scheduling;

import eventstore.EventRepository;

public final class UploadTask {
    public final EventRepository store;
    public final EventUploader uploader;

    public UploadTask(EventRepository store, EventUploader uploader) {
        this.store = store;
        this.uploader = uploader;
    }
}
