/*
 * Wraps the Baidu location SDK with static state shared by every caller. onceLocate decides
 * between a single fix and a counted run, builds a new client through initBdLocClient, attaches a
 * RepeatedLocationListener and restarts the client. That listener turns each BDLocation into a
 * LocationInfo and forwards it. It counts callbacks in the shared mExecuteTimes, and when the run
 * ends it stops the client and notifies the finished listener. startLocationByBaidu instead uses a
 * client the caller supplies, with a SingleLocationListener that forwards every fix and never
 * stops the client.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import app.listener.LocationChangeListener;

import cn.garnevex.jobking.bean.common.LocationInfo;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocationUtil {
    /**
     * Assigned in the static block below.
     */
    public static String TAG;
    /**
     * Counts callbacks of the current counted run. All runs share it, and it returns to 0 whenever
     * a run ends.
     */
    public static int mExecuteTimes;
    public static int mExecuteTimesGD;
    /**
     * Set when a counted run ends at exactly EXECUTE_TIMES_MAX. onceLocate compares the time since
     * then with LOCATE_PERIOID.
     */
    public static long mLastHighAccuracyLocateTime;
    /**
     * Holds the client most recently built by initBdLocClient. Each onceLocate replaces it.
     */
    public static LocationClient mLocationClient;
    /**
     * Kept so the next startLocationByBaidu call can unregister it first.
     */
    public static SingleLocationListener mSingleLocationListener;
    /**
     * Window in milliseconds after a full high-accuracy run during which onceLocate forces a
     * single fix.
     */
    public static long LOCATE_PERIOID;
    /**
     * Scan interval in ms given to the SDK for every client built by locateRepeatedly.
     */
    public static int CONFIG_LOCATE_PERIOID = 1000;
    /**
     * The run length used when onceLocate receives a null locateTimes.
     */
    public static int EXECUTE_TIMES_MAX = 8;
    /**
     * Sentinel value for locateTimes that keeps a counted run going until the client is stopped
     * elsewhere.
     */
    public static int LOCATE_TIMES_INFINITE = -1;
    public static final LocationUtil INSTANCE = new LocationUtil();

    /**
     * Only reaches the client stored last. A client built earlier is stopped only through its own
     * listener.
     */
    public final void stopLocation() {
        if(mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * Called once per run with the last fix, after that fix has gone to the change listener.
     */
    public interface OnLocationFinishedListener {
        void onLocationFinished(@NotNull LocationInfo locationInfo);
    }

    /**
     * Fields are fixed at construction, so each run gets its own listener bound to its own client.
     */
    public static final class RepeatedLocationListener extends BDAbstractLocationListener {
        public final LocationChangeListener listener;
        public final boolean once;
        public final LocationClient client;
        public final OnLocationFinishedListener finishedListener;
        public final int locateTimes;

        public RepeatedLocationListener(LocationChangeListener listener,boolean once,LocationClient client,OnLocationFinishedListener finishedListener,int locateTimes){
            super();
            this.listener = listener;
            this.once = once;
            this.client = client;
            this.finishedListener = finishedListener;

            this.locateTimes = locateTimes;
        }

        @Override
        public void onReceiveLocation(@Nullable BDLocation location) {
            // The object is created even when location is null, so listeners then receive an empty
            // LocationInfo.
            LocationInfo info = new LocationInfo();
            if(location != null) {
                info.setLatitude(location.getLatitude());
                info.setLongitude(location.getLongitude());
                info.setAddress(location.getLocationDescribe());
                info.setCountry(location.getCountry());
                info.setProvince(location.getProvince());
                info.setCity(location.getCity());
                info.setDistrict(location.getDistrict());
                info.setStreet(location.getStreet());
                info.setStreetNum(location.getStreetNumber());
                info.setCityCode(location.getCityCode());
                info.setAdCode(location.getAdCode());
            }
            if(listener != null) {
                listener.onLocationChanged(info);
            }

            // A one-time run stops after the first callback, whatever locateTimes holds.
            if(once){
                client.stop();
                mExecuteTimes = 0;
                if(finishedListener != null) {
                    finishedListener.onLocationFinished(info);
                }
            }else {
                Log.d(TAG,"百度定位信息："+"mExecuteTimes="+mExecuteTimes+",locateTimes="+locateTimes);

                // The counter starts at 0 and stops only when it reaches locateTimes, so
                // locateTimes 8 gives 9 callbacks (counts 0 to 8); LOCATE_TIMES_INFINITE never stops.
                if(locateTimes != LOCATE_TIMES_INFINITE && mExecuteTimes >= locateTimes) {
                    client.stop();

                    /**
                     * 如果是已经达到最后一次的高精度位置定位，则更新高精度位置定位的最后一次执行时间
                     */
                    if(mExecuteTimes == EXECUTE_TIMES_MAX) {
                        mLastHighAccuracyLocateTime = System.currentTimeMillis();
                    }

                    if(finishedListener != null) {
                        finishedListener.onLocationFinished(info);
                    }
                    // The next run then counts from 0.
                    mExecuteTimes = 0;
                }else {
                    mExecuteTimes++;
                }
            }

            Log.d(TAG,"百度定位信息："+info.toString());
        }
    }



    /**
     * Keeps no count and never stops the client, so fixes keep arriving at the client's scan
     * interval.
     */
    public static final class SingleLocationListener extends BDAbstractLocationListener {
        public final LocationChangeListener listener;

        public SingleLocationListener(LocationChangeListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onReceiveLocation(@Nullable BDLocation location) {
            LocationInfo info = new LocationInfo();
            if(location != null) {
                info.setLatitude(location.getLatitude());
                info.setLongitude(location.getLongitude());
                info.setAddress(location.getLocationDescribe());
                info.setCountry(location.getCountry());
                info.setProvince(location.getProvince());
                info.setCity(location.getCity());
                info.setDistrict(location.getDistrict());
                info.setStreet(location.getStreet());
                info.setStreetNum(location.getStreetNumber());
                info.setCityCode(location.getCityCode());
                info.setAdCode(location.getAdCode());
            }
            if(listener != null) {
                listener.onLocationChanged(info);
            }
        }
    }

    @NotNull
    public final LocationClient initBdLocClient(@NotNull Context context, int scanSpan) {
        mLocationClient = new LocationClient(context);
        LocationClientOption mOption = new LocationClientOption();
        mOption.priority = 1;//定位优先级
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setCoorType("bd09ll");//可选，设置返回定位结果坐标系
        mOption.setScanSpan(scanSpan);//可选，设置发起定位请求的间隔，int类型，单位ms
        mOption.openGps = true;//可选，设置是否使用gps
        mOption.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        mOption.setIgnoreKillProcess(false);//可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        mOption.SetIgnoreCacheException(false);//可选，设置是否忽略缓存异常
        mOption.setWifiCacheTimeOut(5*60*1000);//可选，设置WiFi缓存的有效期，单位ms
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setEnableSimulateGps(false);
        mOption.setEnableSimulateGps(false);
        mLocationClient.setLocOption(mOption);

        return mLocationClient;
    }

    /**
     * once becomes true when the time since the last full run is at most LOCATE_PERIOID. With
     * locateTimes null the run length is EXECUTE_TIMES_MAX, 8, which gives 9 callbacks unless once
     * holds.
     */
    public final void onceLocate(@NotNull Context context, @Nullable LocationChangeListener listener , boolean once,@Nullable OnLocationFinishedListener finishedListener,@Nullable Integer locateTimes) {

        once = ((System.currentTimeMillis() - mLastHighAccuracyLocateTime) <= LOCATE_PERIOID)
                || once;//距上次高精度定位未超过LOCATE_PERIOID时，直接一次性定位

        int time = locateTimes != null ? (locateTimes) : EXECUTE_TIMES_MAX;
        android.util.Log.d(TAG,"百度定位信息 111111111："+"time="+time);
        locateRepeatedly(context, listener, once, finishedListener, time, CONFIG_LOCATE_PERIOID);
    }

    private final void locateRepeatedly(Context context, LocationChangeListener listener, boolean once,OnLocationFinishedListener finishedListener,int locateTimes,int scanSpan) {
        LocationClient client = initBdLocClient(context, CONFIG_LOCATE_PERIOID);
        android.util.Log.d(TAG,"百度定位信息 ###########："+"locateTimes="+locateTimes);
        // A new listener on a new client each time, so runs don't share listeners, only the static
        // counter.
        client.registerLocationListener(new LocationUtil.RepeatedLocationListener(listener , once , client, finishedListener,locateTimes));
        client.restart();
    }

    public final void startLocationByBaidu(@NotNull LocationClient client, @Nullable LocationChangeListener listener) {
        // Stopping first makes the following restart begin a fresh run on the passed client, and
        // the listener of an earlier call is removed so each fix is reported once.
        client.stop();
        if(mSingleLocationListener != null) {
            client.unRegisterLocationListener(mSingleLocationListener);
        }
        mSingleLocationListener = new LocationUtil.SingleLocationListener(listener);
        client.registerLocationListener(mSingleLocationListener);
        client.restart();
    }

    /**
     * Lets callers pass the sentinel as locateTimes to onceLocate.
     */
    public final int getLOCATE_TIMES_INFINITE() {
        return LOCATE_TIMES_INFINITE;
    }

    private LocationUtil() {
    }
    static {
        // Static initializers run in source order, so this sets EXECUTE_TIMES_MAX to 8 again after
        // its field initializer.
        TAG = "LocationUtil";
        EXECUTE_TIMES_MAX = 8;
    }

}
