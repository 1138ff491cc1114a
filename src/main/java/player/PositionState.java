/*
 * Holds a mutable position, speed and duration; the no-argument constructor starts all three at
 * extreme negative values.
 */
package player;

public final class PositionState {
    public long durationUs;
    public float speed;
    public long positionUs;

    public PositionState() {
        this.positionUs = -9223372036854775807L;
        this.speed = -Float.MAX_VALUE;
        this.durationUs = -9223372036854775807L;
    }

    // Leaves every field at zero.
    public PositionState(int i) {
    }
}
