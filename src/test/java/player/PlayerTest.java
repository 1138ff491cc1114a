/*
 * Covers a builder that yields one player sharing its looper, and a standalone clock whose
 * position follows Robolectric's system clock scaled by playback speed.
 */
package player;

import static org.junit.Assert.*;

import java.time.Duration;

import media.PlaybackSpeed;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import util.TimeSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void builderBuildsOnePlayer() {
        PlayerBuilder builder = new PlayerBuilder(RuntimeEnvironment.getApplication());
        PlayerImpl player = builder.build();
        assertSame(builder.looper, player.looper);
        // A second build throws, so each builder produces exactly one player.
        assertThrows(IllegalStateException.class, builder::build);
    }

    @Test
    public void clockAdvancesWithRealtimeScaledBySpeed() {
        StandaloneClock clock = new StandaloneClock(TimeSource.SYSTEM);
        clock.resetPosition(5_000L);
        advanceMs(300);
        // Before start, elapsed time leaves the position unchanged.
        assertEquals(5_000L, clock.getPositionUs());
        clock.start();
        advanceMs(1_000);
        // Position is in microseconds: 1000 ms adds 1000000 to 5000.
        assertEquals(1_005_000L, clock.getPositionUs());
        clock.start();
        advanceMs(500);
        // Calling start again does not reset the base, so 500 ms more gives 1505000.
        assertEquals(1_505_000L, clock.getPositionUs());
        clock.setPlaybackParameters(new PlaybackSpeed(2.0f));
        advanceMs(1_000);
        // At speed 2, 1000 ms advances 2000000 µs.
        assertEquals(3_505_000L, clock.getPositionUs());
        clock.resetPosition(0L);
        advanceMs(1_000);
        // Resetting to 0 keeps the clock running at speed 2, so the next second gives 2000000.
        assertEquals(2_000_000L, clock.getPositionUs());
    }

    private static void advanceMs(long ms) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }
}
