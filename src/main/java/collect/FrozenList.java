/*
 * Base type for read-only lists; assembler() returns a new ListAssembler on every call.
 */
package collect;

import java.util.AbstractList;

/**
 * A list that refuses changes: AbstractList throws on add, set and remove.
 */
public abstract class FrozenList extends AbstractList {
    public static ListAssembler assembler() {
        return new ListAssembler();
    }
}
