/*
 * Packs a duration and a cue list into bytes, so a reader must take the long first and then the
 * list.
 */
package text;

import android.os.Parcel;

import java.util.List;

public final class CueSerializer {
    public static byte[] encode(long durationUs, List cues) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(durationUs);
            parcel.writeList(cues);
            return parcel.marshall();
        } finally {
            // recycle runs in finally, so the Parcel goes back to the pool even when writeList
            // throws on an unsupported element.
            parcel.recycle();
        }
    }
}
