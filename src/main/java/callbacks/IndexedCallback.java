/*
 * Holds a single delivered value. delivered turns true on the first deliver call, and each later
 * call replaces value.
 */
package callbacks;

import base.ValueFunction;

public final class IndexedCallback implements ValueFunction {
    public final int index;
    public boolean delivered;
    public Object value;

    public IndexedCallback(int index) {
        this.index = index;
    }

    public void deliver(Object value) {
        this.value = value;
        this.delivered = true;
    }
}
