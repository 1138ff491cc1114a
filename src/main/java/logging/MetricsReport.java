/*
 * Pairs the totals of dropped events per log source with the totals per reason, as given.
 */
package logging;

import java.util.Map;

public final class MetricsReport {
    // Log source to its dropped events.
    public final Map<String, Long> sources;
    // Dropped events per reason.
    public final long[] counts;

    public MetricsReport(Map<String, Long> sources, long[] counts) {
        this.sources = sources;
        this.counts = counts;
    }
}
