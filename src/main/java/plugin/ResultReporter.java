/*
 * Reports either a boolean success or an error given as code, message and details.
 */
package plugin;

/**
 * Implemented by the library's caller.
 */
public interface ResultReporter {
    void reportError(String code, String message, String details);

    void reportSuccess(boolean result);
}
