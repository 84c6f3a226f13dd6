// Stand-in for AMap's location SDK (com.amap.api.location): the callback a fix is reported to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
