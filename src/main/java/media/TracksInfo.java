/*
 * An empty type that is passed to onTracksInfoChanged.
 */
package media;

public final class TracksInfo {
}
