/*
 * Releases a view's resources.
 */
package webview;

public interface ReleasableView {
    void destroy();
}
