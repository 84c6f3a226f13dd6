package com.obridor.fish.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a map app with a driving route to a place: 0 AMap, 1 Tencent, 2 Baidu (the order of the
 * screens' pickers). Coordinates are GCJ-02; Baidu gets them converted to BD-09. A map app that is
 * not installed makes startActivity throw, which the callers report as "未安装此地图".
 */
public class MapUtil {

    public static void openMap(Activity activity, int map, double lat, double lng, String name) {
        String dname = Uri.encode(name == null ? "" : name);
        Uri uri;
        switch (map) {
            case 0:
                uri = Uri.parse("androidamap://route?sourceApplication=" + Uri.encode("鱼情惠报站")
                        + "&dname=" + dname + "&dlat=" + lat + "&dlon=" + lng + "&dev=0&t=0");
                break;
            case 1:
                uri = Uri.parse("qqmap://map/routeplan?type=drive&policy=0&referer=com.obridor.fish"
                        + "&to=" + dname + "&tocoord=" + lat + "," + lng);
                break;
            case 2:
                double[] bd = gcj02ToBd09(lat, lng);
                uri = Uri.parse("baidumap://map/direction?origin=" + Uri.encode("我的位置")
                        + "&destination=latlng:" + bd[0] + "," + bd[1] + "|name:" + dname + "&mode=driving");
                break;
            default:
                throw new IllegalArgumentException("unknown map " + map);
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /** {lat, lng} in BD-09. */
    static double[] gcj02ToBd09(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * Math.PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * Math.PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
