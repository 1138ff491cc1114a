/*
 * Converts a time in microseconds to a target time.
 */
package extractor;

public interface TargetTimeConverter {
    long toTargetTime(long timeUs);
}
