/*
 * An empty type that is passed to PlaybackListener.onCaptions.
 */
package captions;

public final class CaptionGroup {
}
