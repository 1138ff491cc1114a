/*
 * Compares its elements by their own compareTo.
 */
package collect;

import java.util.Comparator;

/**
 * Natural order.
 */
public final class SortOrder implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        // An element that is not Comparable throws ClassCastException.
        return ((Comparable) a).compareTo(b);
    }
}
