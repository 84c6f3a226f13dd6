package com.obridor.fish.video.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * Reply of place/info: a fishing spot's name and position (GCJ-02).
 */
public class PlaceInfo extends BaseModel {
    private int id;
    private String name;
    private double location_lat;
    private double location_lng;

    public String getName() {
        return name;
    }

    public double getLocation_lat() {
        return location_lat;
    }

    public double getLocation_lng() {
        return location_lng;
    }
}
