/*
 * Location callback for CitySelectActivity. A fix with a non-empty city is saved through
 * setCurrentLocCity, written into the header text view, and then onLocationGetSuccess is called. A
 * null fix, or a null or empty city, calls onLocationGetFailure instead.
 */
package cn.garnevex.jobking.activity.common;

import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import app.listener.LocationChangeListener;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.common.LocationInfo;

/**
 * Shows the city the picker located in its header, or the permission notice when the fix has no
 * city.
 */
public final class CitySelectLocationListener implements LocationChangeListener {
    public final CitySelectActivity activity;

    public CitySelectLocationListener(CitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(LocationInfo locationInfo) {
        String city = locationInfo == null ? null : locationInfo.getCity();
        // TextUtils.isEmpty treats null and "" alike, so this one branch also covers a null fix.
        if (TextUtils.isEmpty(city)) {
            activity.onLocationGetFailure();
            return;
        }
        CitySelectActivity.setCurrentLocCity(activity, city);
        ((AppCompatTextView) activity._$_findCachedViewById(R.id.activity_city_list_city_tv)).setText(city);
        activity.onLocationGetSuccess();
    }
}
