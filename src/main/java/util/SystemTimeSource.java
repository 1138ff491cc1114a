package util;

/**
 * The system clock. Callers read SystemClock themselves.
 */
public final class SystemTimeSource implements TimeSource {
}
