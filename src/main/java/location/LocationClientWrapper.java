/*
 * Requests GPS location updates from a LocationManager and forwards each fix to a
 * PositionListener.
 */
package location;

import android.location.LocationManager;
import android.location.LocationRequest;

public final class LocationClientWrapper {
    public final LocationManager manager;
    public final PositionListener listener;
    public LocationRequest pendingRequest;

    public LocationClientWrapper(LocationManager manager, PositionListener listener) {
        this.manager = manager;
        this.listener = listener;
        // The default request, built with a 1000 ms interval, sits in pendingRequest; startUpdates
        // uses whichever request it is given.
        this.pendingRequest = new LocationRequest.Builder(1000L).build();
    }

    // Each GPS location is handed to the listener on the thread that reports it.
    public void startUpdates(LocationRequest request) {
        // Runnable::run runs each delivery inline rather than posting it to another thread.
        this.manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request, Runnable::run, this.listener::onLocation);
    }
}
