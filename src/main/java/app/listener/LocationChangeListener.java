package app.listener;

import cn.garnevex.jobking.bean.common.LocationInfo;

/**
 * Receives each position the location service reports.
 */
public interface LocationChangeListener {
    void onLocationChanged(LocationInfo locationInfo);
}
