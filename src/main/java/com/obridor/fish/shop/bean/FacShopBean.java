/*
 * Read-only holder of an offline shop's identity, avatar and address. The address comes both split
 * into province, city, district and address_detail, and as one address string. Nothing here keeps
 * the two forms in step.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * An offline shop of a factory. link_shop_no is the app shop it is bound to, if any.
 */
public class FacShopBean extends BaseModel {
    private String shop_no;
    private String name;
    private String province;
    private String city;
    private String district;
    private String address_detail;
    /**
     * Kept apart from the split parts; getAddress returns it as sent, not joined from them.
     */
    private String address;
    private String url_avator;
    private String link_shop_no;

    public String getShop_no() {
        return shop_no;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl_avator() {
        return url_avator;
    }

    public String getLink_shop_no() {
        return link_shop_no;
    }
}
