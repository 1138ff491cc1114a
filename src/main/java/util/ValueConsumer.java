/*
 * Accepts one value.
 */
package util;

public interface ValueConsumer {
    void accept(Object value);
}
