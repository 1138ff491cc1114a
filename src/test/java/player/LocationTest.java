/*
 * Drives location-related listener behaviour, with every outcome collected in order into one
 * reports list. Settings-check results go to a ResultReporter, and a failed last-location lookup
 * goes to an optional error callback. Positions reach a PositionListener either directly or
 * through updates registered on the LocationManager.
 */
package player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import geo.LocationErrorCallback;
import location.LocationClientWrapper;
import location.PositionListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import plugin.ResultReporter;
import service.ServiceCheck;
import settings.SettingsResponse;
import settings.SettingsResult;
import settings.SettingsStates;
import store.ErrorTexts;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final List<Object> reports = new ArrayList<>();

    @Test
    public void settingsCheckReportsUsableOrError() {
        SwitchingListener check = new SwitchingListener(new ServiceCheck(new ResultReporter() {
            @Override
            public void reportError(String code, String message, String details) {
                reports.add(Arrays.asList(code, message, details));
            }

            @Override
            public void reportSuccess(boolean result) {
                reports.add(result);
            }
        }), 0);
        // Either true flag in the states reports true, while both false reports false.
        check.onComplete(Tasks.forResult(response(new SettingsStates(true, false))));
        check.onComplete(Tasks.forResult(response(new SettingsStates(false, true))));
        check.onComplete(Tasks.forResult(response(new SettingsStates(false, false))));
        // Null states also report false, whereas a failed task or a null response reports an
        // error.
        check.onComplete(Tasks.forResult(response(null)));
        check.onComplete(Tasks.forException(new Exception()));
        check.onComplete(Tasks.forResult(null));
        // The error carries a null code and the message and details ErrorTexts gives for 3.
        List<String> error = Arrays.asList(null, ErrorTexts.message(3), ErrorTexts.details(3));
        assertEquals(Arrays.asList(true, true, false, false, error, error), reports);
    }

    @Test
    public void lastLocationFailureCallsOptionalCallback() {
        // The callback receives the integer 2 once.
        new SwitchingListener((LocationErrorCallback) reports::add, 0).onFailure(new Exception());
        // A null callback makes onFailure do nothing rather than throw.
        new SwitchingListener(null, 0).onFailure(new Exception());
        assertEquals(Arrays.asList(2), reports);
    }

    @Test
    public void locationsReachListener() {
        PositionListener listener = reports::add;
        Location first = new Location(LocationManager.GPS_PROVIDER);
        // Type 20 hands the location object itself to the listener, which the assertSame below
        // confirms.
        new SwitchingListener(listener, 20).onSuccess(first);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Once settings succeed, the wrapper registers with the manager, so the simulated second
        // location also reaches the listener.
        new SwitchingListener(new LocationClientWrapper(manager, listener), 0).onSuccess(response(null));
        Location second = new Location(LocationManager.GPS_PROVIDER);
        second.setLatitude(1.0);
        shadowOf(manager).simulateLocation(second);
        assertEquals(2, reports.size());
        assertSame(first, reports.get(0));
        assertEquals(1.0, ((Location) reports.get(1)).getLatitude(), 0.0);
    }

    /**
     * Wraps the states in a SettingsResult and then a SettingsResponse; null states are passed
     * through as given.
     */
    private static SettingsResponse response(SettingsStates states) {
        return new SettingsResponse(new SettingsResult(states));
    }
}
