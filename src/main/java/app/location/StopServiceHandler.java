/*
 * Stops the given location service whenever any message reaches this handler, whatever the message
 * holds and even if it is null.
 */
package app.location;

import android.os.Handler;
import android.os.Message;

import cn.garnevex.jobking.service.LocationService;

import org.jetbrains.annotations.Nullable;

public final class StopServiceHandler extends Handler {

  @Override
  public void handleMessage(@Nullable Message msg) {
    service.stopSelf();
  }

  public StopServiceHandler(LocationService service) {
     this.service = service;
  }

  public final LocationService service;
}
