/*
 * Keeps a media position that advances with SystemClock.elapsedRealtime while started. positionUs
 * holds a base and startRealtimeMs the wall time at which that base was taken; getPositionUs adds
 * the elapsed time, scaled by the current speed. Changing the speed while started first folds
 * elapsed time into the base, so the new speed applies only from that moment.
 */
package player;

import android.os.SystemClock;

import media.PlaybackSpeed;
import util.SystemTimeSource;
import util.TimeSource;
import util.Utils;

public final class StandaloneClock implements MediaClock {
    public final TimeSource clock;
    public PlaybackSpeed playbackParameters;
    /**
     * Set by start and not cleared in this class; while false, getPositionUs returns the stored
     * base unchanged.
     */
    public boolean started;
    public long startRealtimeMs;
    public long positionUs;

    public StandaloneClock(TimeSource clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackSpeed.DEFAULT;
    }

    @Override
    public final boolean isRunning() {
        return this.started;
    }

    public final void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        // Restarting the elapsed-time base is needed so time that passed before the reset is not
        // added on top of the new position.
        if (this.started) {
            ((SystemTimeSource) this.clock).getClass();
            this.startRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final PlaybackSpeed getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public final void setPlaybackParameters(PlaybackSpeed parameters) {
        if (this.started) {
            // Folding the current position into the base first keeps earlier time at the old
            // speed: after 2000 ms at speed 1 the base becomes 2,000,000 us, and only later time
            // is scaled by the new speed.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = parameters;
    }

    @Override
    public final long getPositionUs() {
        long positionUs = this.positionUs;
        if (this.started) {
            ((SystemTimeSource) this.clock).getClass();
            // Elapsed time is measured in milliseconds; scaledUsPerMs converts it to microseconds
            // at the current speed.
            long elapsedMs = SystemClock.elapsedRealtime() - this.startRealtimeMs;
            PlaybackSpeed playbackParameters = this.playbackParameters;
            // Elapsed wall time counts in full at normal speed, otherwise scaled by the speed.
            positionUs += playbackParameters.speed == 1.0f ? Utils.msToUs(elapsedMs) : playbackParameters.scaledUsPerMs * elapsedMs;
        }
        return positionUs;
    }

    public final void start() {
        // Returning early keeps the first startRealtimeMs; resetting it would drop the time
        // already elapsed from the position.
        if (this.started) {
            return;
        }
        ((SystemTimeSource) this.clock).getClass();
        // start leaves positionUs untouched, so time counts on from whatever base was last set.
        this.startRealtimeMs = SystemClock.elapsedRealtime();
        this.started = true;
    }
}
