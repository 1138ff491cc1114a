/*
 * Holds DEFAULT_ORDER, one shared natural-order comparator.
 */
package selection;

import collect.SortOrder;

public final class TrackSelectorImpl {
    public static final SortOrder DEFAULT_ORDER = new SortOrder();
}
