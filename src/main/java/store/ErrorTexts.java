/*
 * Maps an error code to a short message and a longer detail text, using two arrays indexed by the
 * code.
 */
package store;

/**
 * Texts for the error codes: 0 unknown, 1 permission denied, 2 position unavailable, 3 location
 * settings check failed.
 */
public final class ErrorTexts {
    private static final String[] MESSAGES = {
        "Unknown error",
        "Permission denied",
        "Position unavailable",
        "Location settings check failed",
    };
    private static final String[] DETAILS = {
        "An unknown error occurred.",
        "The user denied the location permission.",
        "No location could be determined.",
        "The location settings could not be checked.",
    };

    public static String message(int code) {
        // A code outside 0 to 3 throws ArrayIndexOutOfBoundsException. The two arrays share
        // indexes, so a new code needs an entry at the same position in both.
        return MESSAGES[code];
    }

    public static String details(int code) {
        return DETAILS[code];
    }
}
