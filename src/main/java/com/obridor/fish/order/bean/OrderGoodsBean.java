/*
 * Describes one line item of an order, linked back by order_no, with ware and spec identifiers,
 * titles, an image URL, a count, a spec price, paid and refunded amounts and a deal_status code.
 * The methods only store and return fields, so nothing here checks that the paid and refunded
 * amounts agree with count times price_spec.
 */
package com.obridor.fish.order.bean;

import com.obridor.baselib.bean.BaseModel;

public class OrderGoodsBean extends BaseModel {

    /**
     * Every field is a boxed type, so any getter may return null for a value that was never set.
     * Using such a result in arithmetic auto-unboxes it and throws NullPointerException.
     */
    private Integer id;
    private String spec_no;
    private String title_spec;
    private String title_wares;
    private Double money_amount_refunded;
    private String url_spec_main_img;
    private Integer count;
    /**
     * Prices and amounts are Double, so sums of them carry binary floating-point rounding; for
     * example, 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private Double price_spec;
    private String wares_no;
    private Double money_amount_paid;
    private String order_no;
    private Integer deal_status;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(Integer deal_status) {
        this.deal_status = deal_status;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getMoney_amount_paid() {
        return money_amount_paid;
    }

    public void setMoney_amount_paid(Double money_amount_paid) {
        this.money_amount_paid = money_amount_paid;
    }

    public Double getMoney_amount_refunded() {
        return money_amount_refunded;
    }

    public void setMoney_amount_refunded(Double money_amount_refunded) {
        this.money_amount_refunded = money_amount_refunded;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public Double getPrice_spec() {
        return price_spec;
    }

    public void setPrice_spec(Double price_spec) {
        this.price_spec = price_spec;
    }

    public String getSpec_no() {
        return spec_no;
    }

    public void setSpec_no(String spec_no) {
        this.spec_no = spec_no;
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

    public String getWares_no() {
        return wares_no;
    }

    public void setWares_no(String wares_no) {
        this.wares_no = wares_no;
    }
}
