// Stand-in for AMap's map SDK (com.amap.api.maps.model.Marker): a marker the map keeps.
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
