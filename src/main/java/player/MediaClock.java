/*
 * Describes a media clock: its position, running state and playback speed.
 */
package player;

import media.PlaybackSpeed;

public interface MediaClock {
    PlaybackSpeed getPlaybackParameters();

    long getPositionUs();

    boolean isRunning();

    void setPlaybackParameters(PlaybackSpeed parameters);
}
