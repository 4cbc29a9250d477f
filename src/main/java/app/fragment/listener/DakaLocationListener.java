/*
 * Receives location updates for DakaFragment and stores each non-null one on the App in two forms.
 * One is the raw LocationInfo through setBdLocation. The other is the city record that the
 * activity's getCityByName finds for the location's city name. The App and activity are fetched
 * from the fragment on every update.
 */
package app.fragment.listener;

import android.util.Log;

import cn.garnevex.jobking.App;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.fragment.DakaFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DakaLocationListener implements app.listener.LocationChangeListener {
    public final DakaFragment fragment;

    public DakaLocationListener(DakaFragment f) {
        fragment = f;
    }

    @Override
    public final void onLocationChanged(LocationInfo locationInfo) {
        // Null updates are ignored.
        if (locationInfo != null) {
            Log.d("qian", "LocationChangeListener百度定位信息：" + locationInfo.toString());
            // The location is stored before the city lookup, so it is kept even if the null-city
            // check below throws.
            fragment.getMBaseActivity().getMApp().setBdLocation(locationInfo);
            App app = fragment.getMBaseActivity().getMApp();
            BaseActivity activity = fragment.getMBaseActivity();
            String city = locationInfo.getCity();
            // A null city throws here.
            Intrinsics.checkExpressionValueIsNotNull(city, "locationInfo.city");
            // Each update replaces the App's city info with whatever the lookup returns.
            app.setLocCityInfo(activity.getCityByName(city));
        }
    }
}
