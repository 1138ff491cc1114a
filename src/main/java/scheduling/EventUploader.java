/*
 * Uploads the events of one DeliveryContext, given an attempt number and whether the run is
 * periodic.
 */
package scheduling;

import transport.DeliveryContext;

/**
 * Implemented by the library's caller.
 */
public interface EventUploader {
    void upload(DeliveryContext context, int attempt, boolean periodic);
}
