/*
 * SYSTEM is one shared SystemTimeSource, created when the interface initializes.
 */
package util;

public interface TimeSource {
    SystemTimeSource SYSTEM = new SystemTimeSource();
}
