/*
 * An empty type that TrackInfo carries.
 */
package selection;

public final class SelectionParams {
}
