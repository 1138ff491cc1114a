/*
 * Collects items in order and builds a RegularFrozenList from them.
 */
package collect;

import java.util.ArrayList;

public final class ListAssembler {
    public final ArrayList items = new ArrayList<>();

    public ListAssembler append(Object item) {
        this.items.add(item);
        return this;
    }

    public RegularFrozenList build() {
        // toArray gives a new array, so items appended after build do not change lists that were
        // already built.
        return new RegularFrozenList(this.items.toArray());
    }
}
