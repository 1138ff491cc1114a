/*
 * Builds a player state from a PlayerBuilder. It copies the builder's looper, wraps the builder's
 * clock in a StandaloneClock, and starts with new, empty MediaDetails.
 */
package player;

import android.os.Looper;

import media.MediaDetails;

public final class PlayerImpl {
    public final Looper looper;
    public final StandaloneClock clock;
    public MediaDetails mediaDetails;

    public PlayerImpl(PlayerBuilder builder) {
        this.looper = builder.looper;
        this.clock = new StandaloneClock(builder.clock);
        this.mediaDetails = new MediaDetails();
    }
}
