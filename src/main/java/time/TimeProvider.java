/*
 * Returns the current time as a long.
 */
package time;

/**
 * Implemented by the library's caller.
 */
public interface TimeProvider {
    long now();
}
