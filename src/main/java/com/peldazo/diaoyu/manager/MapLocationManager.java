/*
 * Wraps one AMap location client for the whole app: a holder class creates the single manager on
 * the first getInstance call, init builds the client from a Context, and the listener and start or
 * stop calls all act on that client. init must run first, because until then mLocationClient is
 * null, the listener methods do nothing and both start methods log an error and return. Each start
 * call builds a fresh option set that replaces the previous one, so startLoc gives repeated fixes
 * at the given interval while startLocOnce asks for a single fix.
 */
package com.peldazo.diaoyu.manager;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class MapLocationManager {

    private static final String TAG = "MapLocationManager";
    private Context mContext;

    /**
     * The JVM initialises this nested class only when getInstance first reads INSTANCE, so the
     * manager is created lazily and exactly once.
     */
    private static class LocationManagerHolder {
        private static MapLocationManager INSTANCE = new MapLocationManager();
    }

    public static MapLocationManager getInstance() {
        return LocationManagerHolder.INSTANCE;
    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

        }
    };

    private MapLocationManager() {
        // Private constructor to prevent external instantiation
    }

    /**
     * Must run before any other method; every later call depends on the client created here.
     */
    public void init(Context context) {
        this.mContext = context;
        mLocationClient = new AMapLocationClient(mContext);

    }



    /**
     * Does nothing if init has not run yet, since the client is still null.
     */
    public void addLocationListener(AMapLocationListener listener) {
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(listener);
        }
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(listener);
        }
    }


    /**
     * setLocationOption swaps in the whole option object, so this replaces any settings left by an
     * earlier startLocOnce call.
     */
    public void startLoc(int interval) {
        if (mLocationClient == null) {
            Log.e(TAG, "mLocationClient = null, should call init() first.");
            return;
        }
        Log.d(TAG, "Start location.");
        //初始化定位参数
        AMapLocationClientOption mLocationClientOption = new AMapLocationClientOption();
        //设置定位模式
        mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位缓存
        mLocationClientOption.setLocationCacheEnable(true);
        //连续定位时间间隔
        mLocationClientOption.setInterval(interval);
        //获取最新的定位信息
        mLocationClientOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationClientOption);
        //启动定位
        mLocationClient.startLocation();
    }

    public void stopLoc() {
        if (mLocationClient != null) mLocationClient.stopLocation();
    }

    /**
     * The field still points to the destroyed client after this, so the null checks elsewhere no
     * longer guard against it.
     */
    public void destroy() {
        if (mLocationClient != null) mLocationClient.onDestroy();
    }

    /**
     * Uses the same mode and cache settings as startLoc, but setOnceLocation(true) makes the
     * client deliver one result instead of repeating at an interval.
     */
    public void startLocOnce() {
        if (mLocationClient == null) {
            Log.e(TAG, "mLocationClient = null, should call init() first.");
            return;
        }
        Log.d(TAG, "Start location once.");
        AMapLocationClientOption optionOne = new AMapLocationClientOption();
        optionOne.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        optionOne.setLocationCacheEnable(true);
        optionOne.setOnceLocation(true);
        optionOne.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(optionOne);
        mLocationClient.startLocation();
    }
}
