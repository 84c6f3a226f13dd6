/*
 * Carries a spec update in which only id is an int, while price, stock and daily limit are
 * strings, unlike the numeric fields in SpecsBean. Values pass through the accessors as given, so
 * formatting and parsing are left to the code that fills or reads this bean.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class UpdateSpecs extends BaseModel {

    /**
     * 更新库存数据
     */
    private int id;
    private String url_main_img;
    private String title;
    private String price;
    /**
     * Null until set, so a field left unset can be told apart from one set to an empty or zero
     * string.
     */
    private String count_stock;
    private String count_day_buy_limit;

    public String getCount_day_buy_limit() {
        return count_day_buy_limit;
    }

    public void setCount_day_buy_limit(String count_day_buy_limit) {
        this.count_day_buy_limit = count_day_buy_limit;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl_main_img() {
        return url_main_img;
    }

    public void setUrl_main_img(String url_main_img) {
        this.url_main_img = url_main_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount_stock() {
        return count_stock;
    }

    public void setCount_stock(String count_stock) {
        this.count_stock = count_stock;
    }
}
