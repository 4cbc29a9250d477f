/*
 * Covers the periodic location report and the location helper. The first test starts
 * LocationService with a device id, expects one logged report with the geocoded address, then
 * expects the service to stop itself once its period has passed on the main looper. The second
 * runs LocationUtil without a limit until three fixes arrive, stops it and resets its counter,
 * then starts one client twice to check that a fix is delivered once.
 */
package cn.garnevex.jobking.attendance;

import static cn.garnevex.jobking.TestSupport.await;
import static cn.garnevex.jobking.attendance.Att.logHas;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.LocationUtil;
import cn.garnevex.jobking.bean.common.LocationInfo;
import com.baidu.location.LocationClient;

import cn.garnevex.jobking.TestSupport;
import cn.garnevex.jobking.service.LocationService;

/** The location report started after a clock-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class LocationServiceTest {
    @Before
    public void setUp() {
        TestSupport.start();
        Att.placeDevice();
    }

    @Test
    public void reportsTheAddressThenStops() {
        TestSupport.signIn("13800000002");
        LocationService service = Robolectric.buildService(LocationService.class,
                new Intent().putExtra("device_id", "dev-1")).create().startCommand(0, 1).get();
        await(() -> logHas("location of 13800000002: " + Att.ADDRESS + " (dev-1)"));
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Advancing the looper by exactly LOCATION_PERIOID is enough for the service to stop
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(service.LOCATION_PERIOID));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anEndlessRunKeepsLocatingAndARestartedClientReportsEachFixOnce() {
        Context app = RuntimeEnvironment.getApplication();
        List<LocationInfo> fixes = new ArrayList<>();
        // LOCATE_TIMES_INFINITE keeps the run going; the looper advances in half-second steps
        // until three fixes have been collected.
        LocationUtil.INSTANCE.onceLocate(app, fixes::add, false, null, LocationUtil.LOCATE_TIMES_INFINITE);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return fixes.size() >= 3;
        });
        LocationUtil.INSTANCE.stopLocation();
        // The counter is static and outlives the stopped run, so it is reset before the next
        // start.
        LocationUtil.mExecuteTimes = 0;

        LocationClient client = new LocationClient(app);
        List<LocationInfo> single = new ArrayList<>();
        LocationUtil.INSTANCE.startLocationByBaidu(client, single::add);
        // The same client is started a second time; after the looper idles, the list is still
        // expected to hold a single fix.
        LocationUtil.INSTANCE.startLocationByBaidu(client, single::add);
        await(() -> !single.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, single.size());
    }
}
