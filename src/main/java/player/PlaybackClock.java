/*
 * Marks a player control type as a playback clock; it declares no members.
 */
package player;

import media.PlayerControl;

public interface PlaybackClock extends PlayerControl {
}
