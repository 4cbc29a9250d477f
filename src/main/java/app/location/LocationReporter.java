package app.location;

import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.service.LocationService;

import app.listener.LocationChangeListener;

import kotlin.jvm.internal.Ref;

public final class LocationReporter implements LocationChangeListener {

  @Override
  public final void onLocationChanged(LocationInfo locationInfo) {
    // Users with the HN_APP role do not report their address
    if (locationInfo == null || util.LoginHelper
        .INSTANCE.getString(service,"roles").contains("HN_APP")) {
      return;
    } else {
      // The holder value is read at report time, so this sends whatever string was last stored in
      // the shared Ref.
      LocationService.getPresenter(this.service)
          .saveLocation(locationInfo.getAddress(), (String)holder.element);
    }
  }

  public LocationReporter(LocationService service,
      Ref.ObjectRef holder) {
     this.service = service;
     this.holder = holder;
  }

  public final LocationService service;
  public final Ref.ObjectRef holder;
}
