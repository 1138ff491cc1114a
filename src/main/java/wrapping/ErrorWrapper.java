/*
 * Flattens a Throwable into a list the host can read.
 */
package wrapping;

import android.util.Log;

import java.util.ArrayList;

public final class ErrorWrapper {
    // The error as the host reads it: class name, message and stack trace.
    public static ArrayList wrap(Throwable error) {
        // The order of the three elements is fixed. A null message is stored as null, so the list
        // always has three entries.
        ArrayList wrapped = new ArrayList<>();
        wrapped.add(error.getClass().getSimpleName());
        wrapped.add(error.getMessage());
        wrapped.add(Log.getStackTraceString(error));
        return wrapped;
    }
}
