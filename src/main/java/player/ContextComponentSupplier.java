/*
 * Holds a Context and an index, both fixed at construction, as a ValueSupplier.
 */
package player;

import android.content.Context;

import base.ValueSupplier;

public final class ContextComponentSupplier implements ValueSupplier {
    public final Context context;
    public final int index;

    public ContextComponentSupplier(Context context, int index) {
        this.context = context;
        this.index = index;
    }
}
