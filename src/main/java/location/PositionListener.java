/*
 * Receives each Location that is reported.
 */
package location;

import android.location.Location;

/**
 * Implemented by the library's caller.
 */
public interface PositionListener {
    void onLocation(Location location);
}
