/*
 * Marker interface that declares no methods.
 */
package base;

public interface ValueFunction {
}
