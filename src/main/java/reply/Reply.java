/*
 * Sends one reply object back.
 */
package reply;

/**
 * Implemented by the library's caller.
 */
public interface Reply {
    void send(Object reply);
}
