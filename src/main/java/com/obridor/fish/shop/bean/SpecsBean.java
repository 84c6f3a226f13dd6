/*
 * Holds one spec entry with price, stock, selection and order-related fields, read and written
 * through plain accessors that do no checks or conversion. Price, stock and limit values are
 * primitives, so unset ones read as 0, while count_sell is an Integer that stays null until set.
 * The string identifiers near the end are separate from the int id and id_wares fields, and
 * nothing here keeps them in step.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class SpecsBean extends BaseModel {

    private int id;
    /**
     * 订单详情中的购买限制
     */
    private int count_day_buy_limit;

    /**
     * 订单详情中的商品名称
     */
    private String goodName;

    /**
     * 订单详情
     * 购买数量
     */
    private int quantity = 1;

    /**
     * Selection flag whose accessors are named isChoose and setChoose; it starts false.
     */
    private boolean isChoose;
    private int count_stock;
    private int id_wares;
    /**
     * price and price_discount are doubles with no rule between them here; neither is checked
     * against the other or against zero.
     */
    private double price;
    private double price_discount;
    private String title;
    private String url_main_img;
    /**
     * Boxed Integer, so getCount_sell can return null; unboxing that into an int without a check
     * throws NullPointerException.
     */
    private Integer count_sell;
    //    根据订单生成的数据
    private String shop_no;
    private String spec_no;
    /**
     * A String here, while ShopBean keeps user_no_owner as an int, so copying between the two
     * needs a conversion.
     */
    private String user_no_owner;
    private String wares_no;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount_day_buy_limit() {
        return count_day_buy_limit;
    }

    public void setCount_day_buy_limit(int count_day_buy_limit) {
        this.count_day_buy_limit = count_day_buy_limit;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    /**
     * Returns 1 for a new bean because of the field initialiser, unlike the other int fields,
     * which start at 0; setQuantity accepts any value, including 0 or negatives.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getCount_stock() {
        return count_stock;
    }

    public void setCount_stock(int count_stock) {
        this.count_stock = count_stock;
    }

    public int getId_wares() {
        return id_wares;
    }

    public void setId_wares(int id_wares) {
        this.id_wares = id_wares;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_discount() {
        return price_discount;
    }

    public void setPrice_discount(double price_discount) {
        this.price_discount = price_discount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl_main_img() {
        return url_main_img;
    }

    public void setUrl_main_img(String url_main_img) {
        this.url_main_img = url_main_img;
    }

    public Integer getCount_sell() {
        return count_sell;
    }

    public void setCount_sell(Integer count_sell) {
        this.count_sell = count_sell;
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

    public String getUser_no_owner() {
        return user_no_owner;
    }

    public void setUser_no_owner(String user_no_owner) {
        this.user_no_owner = user_no_owner;
    }

    public String getWares_no() {
        return wares_no;
    }

    public void setWares_no(String wares_no) {
        this.wares_no = wares_no;
    }
}
