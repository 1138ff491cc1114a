/*
 * An empty type that is passed to onVideoDimensionsChanged.
 */
package media;

public final class VideoDimensions {
}
