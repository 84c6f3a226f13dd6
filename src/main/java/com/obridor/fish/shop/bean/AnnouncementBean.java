/*
 * Read-only holder of one post: each field is private, and only some have getters.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

import java.util.List;

/**
 * A shop's post: its text and pictures, with the shop it comes from.
 */
public class AnnouncementBean extends BaseModel {
    /**
     * Has no getter, so nothing in this class exposes it.
     */
    private int id;
    private String shop_no;
    private String shop_name;
    private String url_avator;
    private String text;
    private List<String> pics;
    private String create_time;

    public String getShop_no() {
        return shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getUrl_avator() {
        return url_avator;
    }

    public String getText() {
        return text;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getCreate_time() {
        return create_time;
    }
}
