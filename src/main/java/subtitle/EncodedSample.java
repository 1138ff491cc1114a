/*
 * Holds one encoded sample and its time in microseconds.
 */
package subtitle;

public final class EncodedSample {
    public final long timeUs;
    public final byte[] data;

    public EncodedSample(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
