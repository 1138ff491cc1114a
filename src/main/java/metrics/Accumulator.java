/*
 * Sums dropped-event counts into one array slot per reason. The array size is fixed at
 * construction.
 */
package metrics;

public final class Accumulator {
    // Dropped events per reason.
    public final long[] counts;

    public Accumulator(int reasons) {
        this.counts = new long[reasons];
    }

    public void add(int reason, long count) {
        // A reason outside 0 to reasons-1 throws ArrayIndexOutOfBoundsException.
        this.counts[reason] += count;
    }
}
