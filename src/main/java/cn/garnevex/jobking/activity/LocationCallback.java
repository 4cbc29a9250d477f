/*
 * Stores each location fix that carries a city on the shared App object: the raw fix goes to
 * setBdLocation, and the city record that MainActivity.getCityByName finds for the fix's city name
 * goes to setLocCityInfo.
 */
package cn.garnevex.jobking.activity;

import app.listener.LocationChangeListener;

import cn.garnevex.jobking.App;
import cn.garnevex.jobking.bean.common.LocationInfo;

/**
 * Keeps each fix MainActivity receives as the app's location, with the city of the list it lies in.
 */
public final class LocationCallback implements LocationChangeListener {
    public final MainActivity activity;

    public LocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        // A fix without a city (no position known yet) is skipped.
        if (locationInfo != null && locationInfo.getCity() != null) {
            App app = activity.getMApp();
            app.setBdLocation(locationInfo);
            // Both setters run in the same call, so the stored fix and the stored city always come
            // from the same update.
            app.setLocCityInfo(activity.getCityByName(locationInfo.getCity()));
        }
    }
}
