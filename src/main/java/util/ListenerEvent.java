/*
 * Applies one event to a given listener.
 */
package util;

public interface ListenerEvent {
    void invoke(Object listener);
}
