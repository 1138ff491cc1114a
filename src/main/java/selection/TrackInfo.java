/*
 * Describes one track: its renderer index, its group and its position within that group, plus the
 * selection params and a support value, all fixed at construction.
 */
package selection;

import media.TrackGroupInfo;

public final class TrackInfo {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final SelectionParams params;
    public final int support;

    public TrackInfo(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectionParams params, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.params = params;
        this.support = support;
    }
}
