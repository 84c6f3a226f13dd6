/*
 * Serializable holder of product, price and contact fields, with no logic.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class AboutBean implements Serializable {
    public String list_img;
    public String product_name;
    public String index_message;
    public String buy_amount;
    public String experience1;
    public String experience2;
    public String experience3;
    public String tui_price;
    public String regist_give;
    public String wallet_price;
    public String store_price;
    public String tel;
    public int storeId;
    /**
     * Unlike the String price fields above, this price is an int, so it holds whole numbers only.
     */
    public int sell_price;
    public int coupon_max;
    public int packet_minute;
}
