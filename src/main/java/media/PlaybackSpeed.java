/*
 * A playback speed with its value scaled to an int. The int is speed times 1000, rounded: 1.5
 * gives 1500, and DEFAULT gives 1000.
 */
package media;

public final class PlaybackSpeed {
    public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1.0f);

    public final float speed;
    public final int scaledUsPerMs;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
        this.scaledUsPerMs = Math.round(speed * 1000.0f);
    }
}
