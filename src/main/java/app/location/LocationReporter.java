/*
 * Listens for location changes and sends each accepted update's address to the location presenter
 * of the owning service, tagged with the device id given at construction.
 */
package app.location;

import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.service.LocationService;

import app.listener.LocationChangeListener;

public final class LocationReporter implements LocationChangeListener {

  @Override
  public final void onLocationChanged(LocationInfo locationInfo) {
    // Users with the HN_APP role do not report their address
    if (locationInfo == null || util.LoginHelper
        .INSTANCE.getString(service,"roles").contains("HN_APP")) {
      // A null update is dropped here as well, so getAddress below never runs on null.
      return;
    } else {
      LocationService.getPresenter(this.service)
          .saveLocation(locationInfo.getAddress(), deviceId);
    }
  }

  public LocationReporter(LocationService service,
      String deviceId) {
     this.service = service;
     this.deviceId = deviceId;
  }

  public final LocationService service;
  public final String deviceId;
}
