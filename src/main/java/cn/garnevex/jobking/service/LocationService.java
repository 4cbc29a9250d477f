/*
 * Each start locates once for a LocationReporter that holds the device id and arms a
 * StopServiceHandler message due after LOCATION_PERIOID; onDestroy clears pending messages and
 * detaches the presenter.
 */
package cn.garnevex.jobking.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.location.LocationReporter;
import app.location.StopServiceHandler;
import app.presenter.LocationPresenter;
import app.util.LocationUtil;
import org.jetbrains.annotations.Nullable;

/**
 * Started after a clock-in with the extra "device_id". It locates once and reports the address
 * through LocationPresenter.saveLocation (LocationReporter), then stops itself after
 * LOCATION_PERIOID, leaving the report time to reach the server.
 */
public final class LocationService extends Service {
    /**
     * 120000 ms, which is two minutes.
     */
    public final long LOCATION_PERIOID = 120000L;
    public LocationPresenter mPresenter;
    public Handler mHandler;

    public static final LocationPresenter getPresenter(LocationService service) {
        return service.mPresenter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mPresenter = new LocationPresenter(this);
        this.mHandler = new StopServiceHandler(this);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A null intent gives a null device id rather than a crash.
        String deviceId = intent != null ? intent.getStringExtra("device_id") : null;
        LocationUtil.INSTANCE.onceLocate(this, new LocationReporter(this, deviceId), true, null, null);
        // Clearing first makes each new start restart the two-minute wait instead of stacking
        // messages; a second start one minute in pushes the stop to three minutes after the first
        // start.
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler.sendEmptyMessageDelayed(0, LOCATION_PERIOID);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mHandler.removeCallbacksAndMessages(null);
        this.mPresenter.detachView();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is refused.
        return null;
    }
}
