/*
 * Holds seven live-playback tuning values: a speed range, an update interval, a correction factor,
 * two intervals and a smoothing factor. The constructor stores them unchanged and checks no range.
 * Keeping minSpeed no greater than maxSpeed, and the short interval no greater than the long one,
 * is the caller's job.
 */
package player;

public final class LiveConfig {
    public final float minSpeed;
    public final float maxSpeed;
    public final long updateIntervalMs;
    public final float correctionFactor;
    public final long shortIntervalUs;
    public final long longIntervalUs;
    public final float smoothingFactor;

    public LiveConfig(float minSpeed, float maxSpeed, long updateIntervalMs, float correctionFactor,
            long shortIntervalUs, long longIntervalUs, float smoothingFactor) {
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.updateIntervalMs = updateIntervalMs;
        this.correctionFactor = correctionFactor;
        this.shortIntervalUs = shortIntervalUs;
        this.longIntervalUs = longIntervalUs;
        this.smoothingFactor = smoothingFactor;
    }
}
