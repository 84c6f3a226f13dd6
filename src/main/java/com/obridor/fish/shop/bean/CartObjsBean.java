/*
 * Models one cart row as a mutable bean extending BaseModel. Identifiers, counts, price and titles
 * come in through setters, and the extra isSelected flag carries a selection state alongside them.
 * No method does anything beyond storing or returning a field.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class CartObjsBean extends BaseModel {

    /**
     * Primitive int and double fields default to 0 and 0.0 when never set, so an absent value
     * cannot be told apart from a real zero.
     */
    private int count;
    private int id;
    /**
     * Stored as a binary double, so amounts like 0.1 are not exact, and summing several rows can
     * drift by tiny fractions.
     */
    private double price_then;
    private String shop_no;
    private String spec_no;
    private int status;
    private String title_spec;
    private String title_wares;
    private String url_spec_main_img;
    private String user_no;
    private String wares_no;
    /**
     * Defaults to false. By JavaBean naming, the accessors isSelected and setSelected expose it as
     * a property named selected, not isSelected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice_then() {
        return price_then;
    }

    public void setPrice_then(double price_then) {
        this.price_then = price_then;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public String getSpec_no() {
        return spec_no;
    }

    public void setSpec_no(String spec_no) {
        this.spec_no = spec_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle_spec() {
        return title_spec;
    }

    public void setTitle_spec(String title_spec) {
        this.title_spec = title_spec;
    }

    public String getTitle_wares() {
        return title_wares;
    }

    public void setTitle_wares(String title_wares) {
        this.title_wares = title_wares;
    }

    public String getUrl_spec_main_img() {
        return url_spec_main_img;
    }

    public void setUrl_spec_main_img(String url_spec_main_img) {
        this.url_spec_main_img = url_spec_main_img;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public String getWares_no() {
        return wares_no;
    }

    public void setWares_no(String wares_no) {
        this.wares_no = wares_no;
    }
}
