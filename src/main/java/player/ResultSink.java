/*
 * Receives one result value.
 */
package player;

/**
 * Implemented by the library's caller.
 */
public interface ResultSink {
    void deliver(Object value);
}
