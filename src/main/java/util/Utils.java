/*
 * Converts milliseconds to microseconds and clamps a value to a range.
 */
package util;

public final class Utils {
    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }

    public static long constrain(long value, long min, long max) {
        // With 7, 0 and 5 the result is 5. When min is greater than max, min is returned.
        return Math.max(min, Math.min(value, max));
    }
}
