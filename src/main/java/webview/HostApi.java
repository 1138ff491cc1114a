/*
 * Marker interface that declares no methods.
 */
package webview;

public interface HostApi {
}
