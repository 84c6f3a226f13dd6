/*
 * Groups cart lines under one shop; the line list is the only settable field, while shop_no and
 * shop_name stay as read.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

import java.util.List;

/**
 * The cart lines of one shop.
 */
public class CartBean extends BaseModel {
    private String shop_no;
    private String shop_name;
    private List<CartObjsBean> cart_objs;

    public String getShop_no() {
        return shop_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public List<CartObjsBean> getCart_objs() {
        return cart_objs;
    }

    /**
     * Replaces the list reference itself; the previous list object is not changed.
     */
    public void setCart_objs(List<CartObjsBean> cart_objs) {
        this.cart_objs = cart_objs;
    }
}
