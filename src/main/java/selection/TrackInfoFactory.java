/*
 * Builds the TrackInfo list for one group from its per-track support values.
 */
package selection;

import collect.RegularFrozenList;
import media.TrackGroupInfo;

public interface TrackInfoFactory {
    RegularFrozenList createTrackInfos(int rendererIndex, TrackGroupInfo group, int[] support);
}
