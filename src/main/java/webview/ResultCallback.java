/*
 * Receives one result object.
 */
package webview;

public interface ResultCallback {
    void onResult(Object result);
}
