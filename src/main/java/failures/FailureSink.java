/*
 * Receives one failure as an Exception.
 */
package failures;

/**
 * Implemented by the library's caller.
 */
public interface FailureSink {
    void fail(Exception error);
}
