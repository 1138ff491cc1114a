/*
 * Holds a fixed index as a ValueSupplier.
 */
package player;

import base.ValueSupplier;

public final class IndexedComponentSupplier implements ValueSupplier {
    public final int index;

    public IndexedComponentSupplier(int index) {
        this.index = index;
    }
}
