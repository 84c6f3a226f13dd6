/*
 * Describes one goods item as a mutable bean extending BaseModel, with prices, stock and sales
 * counts, image and tag lists, owner and shop identifiers, and two selection flags. Two double
 * fields carry fastjson JSONField annotations that give them the JSON key names price and
 * price_original. Those are the same key names the String fields price and price_original carry
 * through their own accessors. Every method just stores or returns one field; nothing validates or
 * derives values.
 */
package com.obridor.fish.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obridor.baselib.bean.BaseModel;

import java.util.List;

public class GoodsBean extends BaseModel {

    private int id;
    /**
     * Price kept as a String; the double priceX is a separate field, so setting one never updates
     * the other.
     */
    private String price;
    private String price_original;
    private String title;
    private String url_main_img;
    private String article_number;
    /**
     * Plain double, 0.0 when unset; nothing here limits its range.
     */
    private double coin_deduct_percent;
    /**
     * The annotation gives this field the JSON key name price instead of priceX.
     */
    @JSONField(name = "price")
    private double priceX;
    /**
     * Minimum and maximum are stored as given; nothing checks that the minimum is not above the
     * maximum.
     */
    private double price_maximum;
    private double price_minimum;
    /**
     * Same renaming as priceX: the JSON key name for this field is price_original.
     */
    @JSONField(name = "price_original")
    private double price_originalX;
    /**
     * List fields default to null, not to an empty list, so callers must check for null before
     * iterating.
     */
    private List<String> child_specs_total;
    /**
     * The list is stored by reference, so changes made to it after setSpecs show through getSpecs.
     */
    private List<SpecsBean> specs;
    private List<String> tags_service;
    private List<String> urls_desc_img;
    private List<String> urls_img;
    private int status;
    /**
     * Both booleans default to false; by JavaBean naming their accessors expose them as properties
     * selected and videoGoodsSelect.
     */
    private boolean isSelected;
    /**
     * Counts are primitive ints, so an unset count reads 0.
     */
    private int count_sell;
    private int count_stock;
    private String introduction;
    private String shop_no;
    private String user_no_owner;
    private String wares_no;
    private int type;
    private int discount_tab;
    /**
     * Starts true rather than false: an instance built with the no-argument constructor reports
     * true until setMy_agency_copy_flag(false) is called.
     */
    private boolean my_agency_copy_flag = true;
    private boolean isVideoGoodsSelect;

    public boolean isVideoGoodsSelect() {
        return isVideoGoodsSelect;
    }

    public void setVideoGoodsSelect(boolean videoGoodsSelect) {
        isVideoGoodsSelect = videoGoodsSelect;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDiscount_tab() {
        return discount_tab;
    }

    public void setDiscount_tab(int discount_tab) {
        this.discount_tab = discount_tab;
    }

    public boolean isMy_agency_copy_flag() {
        return my_agency_copy_flag;
    }

    public void setMy_agency_copy_flag(boolean my_agency_copy_flag) {
        this.my_agency_copy_flag = my_agency_copy_flag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the String field, not the double priceX.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the String form; getPrice_originalX returns the double.
     */
    public String getPrice_original() {
        return price_original;
    }

    public void setPrice_original(String price_original) {
        this.price_original = price_original;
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

    public String getArticle_number() {
        return article_number;
    }

    public void setArticle_number(String article_number) {
        this.article_number = article_number;
    }

    public List<String> getChild_specs_total() {
        return child_specs_total;
    }

    public void setChild_specs_total(List<String> child_specs_total) {
        this.child_specs_total = child_specs_total;
    }

    public double getCoin_deduct_percent() {
        return coin_deduct_percent;
    }

    public void setCoin_deduct_percent(double coin_deduct_percent) {
        this.coin_deduct_percent = coin_deduct_percent;
    }

    /**
     * Returns the double field, distinct from the String returned by getPrice; reads 0.0 when
     * never set.
     */
    public double getPriceX() {
        return priceX;
    }

    public void setPriceX(double priceX) {
        this.priceX = priceX;
    }

    public double getPrice_maximum() {
        return price_maximum;
    }

    public void setPrice_maximum(double price_maximum) {
        this.price_maximum = price_maximum;
    }

    public double getPrice_minimum() {
        return price_minimum;
    }

    public void setPrice_minimum(double price_minimum) {
        this.price_minimum = price_minimum;
    }

    public double getPrice_originalX() {
        return price_originalX;
    }

    public void setPrice_originalX(double price_originalX) {
        this.price_originalX = price_originalX;
    }

    public List<SpecsBean> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsBean> specs) {
        this.specs = specs;
    }

    public List<String> getTags_service() {
        return tags_service;
    }

    public void setTags_service(List<String> tags_service) {
        this.tags_service = tags_service;
    }

    public List<String> getUrls_desc_img() {
        return urls_desc_img;
    }

    public void setUrls_desc_img(List<String> urls_desc_img) {
        this.urls_desc_img = urls_desc_img;
    }

    public List<String> getUrls_img() {
        return urls_img;
    }

    public void setUrls_img(List<String> urls_img) {
        this.urls_img = urls_img;
    }

    public int getCount_sell() {
        return count_sell;
    }

    public void setCount_sell(int count_sell) {
        this.count_sell = count_sell;
    }

    public int getCount_stock() {
        return count_stock;
    }

    public void setCount_stock(int count_stock) {
        this.count_stock = count_stock;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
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
