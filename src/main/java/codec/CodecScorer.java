/*
 * Maps a candidate object to an int score.
 */
package codec;

public interface CodecScorer {
    int score(Object candidate);
}
