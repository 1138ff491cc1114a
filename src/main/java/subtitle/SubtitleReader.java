/*
 * Holds a cue encoder, an output consumer, a list of samples and a seek time. writeSample passes a
 * sample straight to the output and does not touch the samples list or the seek time.
 */
package subtitle;

import java.util.ArrayList;

import text.CueSerializer;
import util.ValueConsumer;

public final class SubtitleReader {
    public final CueSerializer encoder = new CueSerializer();
    public final ValueConsumer output;
    public final ArrayList<EncodedSample> samples = new ArrayList<>();
    // Long.MIN_VALUE + 1 means that no seek time is set.
    public long seekTimeUs = -9223372036854775807L;

    public SubtitleReader(ValueConsumer output) {
        this.output = output;
    }

    public void writeSample(EncodedSample sample) {
        this.output.accept(sample);
    }
}
