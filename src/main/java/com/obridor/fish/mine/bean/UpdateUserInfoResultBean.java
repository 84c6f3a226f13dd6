package com.obridor.fish.mine.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * Reply of a profile change: the coins it earned (award_coin_count, 0 for none) and, for a new
 * picture, its url.
 */
public class UpdateUserInfoResultBean extends BaseModel {
    private int award_coin_count;
    private String url;

    public int getAward_coin_count() {
        return award_coin_count;
    }

    public String getUrl() {
        return url;
    }
}
