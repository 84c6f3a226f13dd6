package com.obridor.fish.base;

import java.io.Serializable;
import java.util.List;

/**
 * One area of the region list (assets/city.json): level 1 province, 2 city, 3 district, with the
 * areas under it.
 */
public class CityBean implements Serializable {
    private String areaName;
    private int level;
    private List<CityBean> children;
    private boolean selected;

    public String getAreaName() {
        return areaName;
    }

    public int getLevel() {
        return level;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }
}
