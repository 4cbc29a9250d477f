/*
 * Receives the result of MainActivity's location lookup and forwards it to the home tab, which it
 * gets through MainActivity.getHomeFragment. The city name decides the outcome. A fix whose city
 * is null or empty reports failure. Any other fix starts the home tab with the full LocationInfo.
 */
package cn.garnevex.jobking.activity;

import android.text.TextUtils;

import app.util.LocationUtil;

import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.fragment.HomeFragment;

/**
 * Runs when MainActivity's locating ends and hands the outcome to the home tab (agents only): the
 * located city, or the failure when the last fix has no city.
 */
public final class LocateFinishedCallback implements LocationUtil.OnLocationFinishedListener {
    public final MainActivity activity;

    public LocateFinishedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFinished(LocationInfo locationInfo) {
        HomeFragment homeFragment = MainActivity.getHomeFragment(activity);
        // Without a home fragment, the result is dropped.
        if (homeFragment == null) {
            return;
        }
        // TextUtils.isEmpty treats a null city the same as an empty one.
        if (TextUtils.isEmpty(locationInfo.getCity())) {
            homeFragment.onLocationFailure();
        } else {
            homeFragment.onLocationInit(locationInfo);
        }
    }
}
