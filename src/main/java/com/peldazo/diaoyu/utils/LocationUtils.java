/*
 * Reports whether GPS or network location is enabled; either one is enough, and a missing
 * LocationManager counts as off.
 */
package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位相关：系统定位服务（GPS 或网络定位）是否打开。
 */
public class LocationUtils {

    public static boolean isLocationServiceOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without the system service, location is treated as closed rather than throwing.
        if (lm == null) return false;
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
