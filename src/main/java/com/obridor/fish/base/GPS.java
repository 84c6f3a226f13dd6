/*
 * Tracks the device location and publishes it through EventBusUtil. The constructor checks whether
 * the GPS provider is on. If it is off, it opens the system location settings and sets up nothing
 * else. If it is on, it goes through getProviders, which picks a coarse, low-power provider,
 * creates the listener and calls startLocation. Each fix is reverse-geocoded, and every resulting
 * address posts EventNoticeBean 12305 with its locality. Provider-disabled and GPS-started events
 * post 12307 and 12306. stopLocation removes both listeners.
 */
package com.obridor.fish.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.obridor.baselib.bean.EventNoticeBean;
import com.obridor.baselib.common.utils.EventBusUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GPS {
    private static final String TAG = "GPS-Info";
    private Context context;
    private LocationManager locationManager;
    /**
     * Set only in getProviders, so it stays null when the constructor found GPS disabled.
     */
    private String bestProvider;
    private MyLocationListener myLocationListener;

    public GPS(Context context) {
        this.context = context;
        initLocationManager();
    }

    private void initLocationManager() {
        //获得LocationManager
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否开启，若没开启，做出相应操作
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, for example
        // an application context.
        if (!ok) {
            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            getProviders();
        }
    }

    /**
     * The missing-permission lint warning is suppressed here because the only location request
     * made from this path goes through startLocation, which checks the permission first.
     */
    @SuppressLint("MissingPermission")

    private void getProviders() {
        //获得系统中所有的定位服务提供者
        final List<String> providers = locationManager.getProviders(true);
        for(String listProvider:providers)
        {
            Log.e(TAG, listProvider);
        }
        //定义一个定位信息的
        Criteria criteria = new Criteria();
        //设置精度信息
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);                     // 低精度
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);                   // 低消耗
        // Passing false means the best match is chosen among all providers, including disabled
        // ones, not only enabled ones.
        bestProvider = locationManager.getBestProvider(criteria, false);    //获取满足条件的最好的定位服务提供者

        myLocationListener = new MyLocationListener();
        startLocation();
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        // Either fine or coarse permission is enough. Without either, no updates are requested and
        // no error is raised.
        if (ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "startLocation: ");
            // Updates are delivered at most once per 1000 ms and only after moving at least 1000
            // metres.
            locationManager.requestLocationUpdates(bestProvider, 1000L, 1000.0F, myLocationListener);
            locationManager.addGpsStatusListener(listener);
        }
    }
    public void stopLocation() {
        Log.e(TAG, "stopLocation: ");
        // The null check covers the path where GPS was off at construction and no listener was
        // created.
        if (myLocationListener != null) locationManager.removeUpdates(myLocationListener);
        locationManager.removeGpsStatusListener(listener);
    }

    private class MyLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG,"onLocationChanged");
            List<Address> list=new ArrayList<Address>();
            Geocoder ge = new Geocoder(context);
            try {
                // Asks for up to 10 candidate addresses for the fix. On an IOException, list keeps
                // its empty initial value, so no event is posted.
                list= ge.getFromLocation(location.getLatitude(),location.getLongitude(), 10);

            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG,e.toString());
            }
            if (list == null) return;
            for(Address ad:list)
            {
                Log.e(TAG,"" + ad.getCountryCode() + " getCountryCode");
                Log.e(TAG,"" + ad.getCountryName() + " getCountryName" + ad.getLocality());
                Log.e(TAG,"" + ad.toString());

                // One event is posted per address, so a single fix can produce up to 10 locality
                // events.
                EventBusUtil.post(new EventNoticeBean(12305,ad.getLocality()));
            }
        }


        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.e(TAG,"onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.e(TAG,"onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(TAG,"onProviderDisabled");
            EventBusUtil.post(new EventNoticeBean(12307));
        }
    }
    /**
     * Reacts to GPS engine events. Only the start event reaches other code, through an event post.
     * The satellite branch counts satellites only when fine-location permission is held.
     */
    GpsStatus.Listener listener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch(event) {
                case GpsStatus.GPS_EVENT_FIRST_FIX://第一次定位
                    Log.i(TAG, "");
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS://卫星状态改变
                    Log.i(TAG, "");
                    //获取当前状态
                    if (ActivityCompat.checkSelfPermission(context,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        GpsStatus gpsStatus=locationManager.getGpsStatus(null);
                        //获取卫星颗数的默认最大值
                        int maxSatellites = gpsStatus.getMaxSatellites();
                        //创建一个迭代器保存所有卫星
                        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                        int count = 0;
                        while (iters.hasNext() && count <= maxSatellites) {
                            GpsSatellite s =iters.next();
                            count++;
                        }
                        System.out.println(""+count+"");
                    }
                    break;
                case GpsStatus.GPS_EVENT_STARTED://定位启动
                    Log.i(TAG, "");
                    EventBusUtil.post(new EventNoticeBean(12306));
                    break;
                case GpsStatus.GPS_EVENT_STOPPED://定位结束
                    Log.i(TAG, "");
                    break;
            }

        }
    };


}
