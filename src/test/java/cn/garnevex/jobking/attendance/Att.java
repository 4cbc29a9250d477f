/*
 * Helpers shared by the attendance tests. placeDevice grants the needed permissions and sets a
 * last known GPS fix. openDaka signs a phone number in and builds the main activity to reach its
 * clock-in fragment. locate drives the main looper until that fragment's location run finishes,
 * and logHas searches the test server's log. Each test calls placeDevice in setUp before openDaka,
 * so the fragment starts with permissions and a position already in place.
 */
package cn.garnevex.jobking.attendance;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.activity.MainActivity;
import cn.garnevex.jobking.fragment.DakaFragment;

/** Shared steps of the attendance tests. */
final class Att {
    /**
     * Must equal the address line FixedGeocoder returns, since tests compare the shown location
     * text against it.
     */
    static final String ADDRESS = "深圳市宝安区福永街道";

    /** Grants the permissions the clock-in asks for and gives the device a position (FixedGeocoder names it). */
    static void placeDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates are never resolved for real: FixedGeocoder returns ADDRESS for any
        // latitude and longitude.
        location.setLatitude(22.67);
        location.setLongitude(113.82);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The worker's main screen, whose first tab is the clock-in. */
    static DakaFragment openDaka(String phone) {
        TestSupport.signIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.mDakaFragment;
    }

    /** Lets the location client deliver fixes (one a second) until the fragment's run has finished. */
    static void locate(DakaFragment fragment) {
        TestSupport.await(() -> {
            // Each pass advances the paused main looper by half a second so queued location
            // callbacks run; await repeats this until the fragment reports its run finished.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return DakaFragment.isLocationFinished(fragment);
        });
    }

    static boolean logHas(String part) {
        // Matches a substring of any logged line; an empty log gives false.
        for (String line : TestSupport.server().log()) {
            if (line.contains(part)) return true;
        }
        return false;
    }

    private Att() {
    }
}
