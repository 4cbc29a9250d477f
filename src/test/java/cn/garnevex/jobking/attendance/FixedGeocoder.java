/*
 * A Robolectric shadow of Geocoder: isPresent reports that a geocoder is available, and every
 * reverse lookup returns a single address whose first line is Att.ADDRESS, whatever coordinates or
 * limit are passed.
 */
package cn.garnevex.jobking.attendance;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Every Geocoder (the location stand-in makes its own) names the same place. */
@Implements(Geocoder.class)
public class FixedGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.CHINA);
        // This is the same constant that tests compare the shown location against.
        address.setAddressLine(0, Att.ADDRESS);
        address.setLocality("深圳市");
        return Collections.singletonList(address);
    }
}
