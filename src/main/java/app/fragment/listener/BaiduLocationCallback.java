/*
 * Handles the result of a location lookup for the clock-in fragment. It stores the location and
 * its resolved city on the App and shows the address. It then swaps the progress bar for the
 * refresh label, stamps the current time and starts a second lookup through the fragment. Marking
 * the fragment's location as finished lets ClockTask stop its timer and post the clock-in message
 * instead of the loading one.
 */
package app.fragment.listener;

import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.LocationUtil;
import cn.garnevex.jobking.App;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.fragment.DakaFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BaiduLocationCallback implements LocationUtil.OnLocationFinishedListener {
    public final DakaFragment fragment;

    public BaiduLocationCallback(DakaFragment f) {
        fragment = f;
    }

    @Override
    public void onLocationFinished(@NotNull LocationInfo locationInfo) {
        Intrinsics.checkParameterIsNotNull(locationInfo, "locationInfo");
        Log.d("qian", "onFinished 百度定位信息：" + locationInfo.toString());
        // ClockTask polls this flag. Once it is true, the next run stops the timer and posts the
        // clock-in message.
        DakaFragment.setLocationFinished(fragment, true);
        fragment.getMBaseActivity().getMApp().setBdLocation(locationInfo);
        App app = fragment.getMBaseActivity().getMApp();
        BaseActivity activity = fragment.getMBaseActivity();
        String city = locationInfo.getCity();
        // A null city or address fails this check and throws. The App's location is then already
        // set, but the city and the screen are not updated.
        Intrinsics.checkExpressionValueIsNotNull(city, "locationInfo.city");
        app.setLocCityInfo(activity.getCityByName(city));
        DakaFragment dakaFragment = fragment;
        String address = locationInfo.getAddress();
        Intrinsics.checkExpressionValueIsNotNull(address, "locationInfo.address");
        dakaFragment.setAddress(address);
        TextView activity_daka_loc_refresh_tv = (AppCompatTextView) fragment.findCachedView(R.id.activity_daka_loc_refresh_tv);
        Intrinsics.checkExpressionValueIsNotNull(activity_daka_loc_refresh_tv, "activity_daka_loc_refresh_tv");
        activity_daka_loc_refresh_tv.setVisibility(View.VISIBLE);
        ProgressBar activity_daka_loc_progress_bar = (ProgressBar) fragment.findCachedView(R.id.activity_daka_loc_progress_bar);
        Intrinsics.checkExpressionValueIsNotNull(activity_daka_loc_progress_bar, "activity_daka_loc_progress_bar");
        activity_daka_loc_progress_bar.setVisibility(View.GONE);

        DakaFragment.setLastLocationDate(fragment, System.currentTimeMillis());
        DakaFragment.invokeStartLocationByGaode(fragment);
    }
}
