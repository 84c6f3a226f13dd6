package com.obridor.fish.base;

import java.io.Serializable;

/**
 * One hit of AMap's geocoding: location is "longitude,latitude".
 */
public class LatLonBean implements Serializable {
    private String formatted_address;
    private String location;

    public String getLocation() {
        return location;
    }
}
