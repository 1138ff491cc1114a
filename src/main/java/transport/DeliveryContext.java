/*
 * Names the one log source whose events are delivered together.
 */
package transport;

public final class DeliveryContext {
    public final String logSource;

    public DeliveryContext(String logSource) {
        this.logSource = logSource;
    }
}
