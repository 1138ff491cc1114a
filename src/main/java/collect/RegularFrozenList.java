/*
 * A FrozenList backed by an array, with index checks left to the array.
 */
package collect;

public final class RegularFrozenList extends FrozenList {
    public final Object[] array;

    public RegularFrozenList(Object[] array) {
        this.array = array;
    }

    @Override
    public Object get(int index) {
        // An index outside 0 to size-1 throws ArrayIndexOutOfBoundsException.
        return this.array[index];
    }

    @Override
    public int size() {
        return this.array.length;
    }
}
