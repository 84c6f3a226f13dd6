// Stand-in for AMap's map SDK (com.amap.api.maps.model.BitmapDescriptor): a marker icon, kept as
// its resource id (the map draws nothing).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
