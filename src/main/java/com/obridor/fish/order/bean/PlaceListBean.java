package com.obridor.fish.order.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * One of the user's fishing spots with its ad earnings: plays and money.
 */
public class PlaceListBean extends BaseModel {
    private int id;
    private String name;
    private String county;
    private int ad_total_play_cnt;
    private String ad_total_play_money;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCounty() {
        return county;
    }

    public int getAd_total_play_cnt() {
        return ad_total_play_cnt;
    }

    public String getAd_total_play_money() {
        return ad_total_play_money;
    }
}
