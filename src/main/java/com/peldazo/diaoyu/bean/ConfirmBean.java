/*
 * Serializable order-confirmation fields that mix types: sell_price and freight are doubles, while
 * total and coupon_money are strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class ConfirmBean implements Serializable {
    public String trueName;
    public String tel;
    public String address;
    public String area;
    public String addressId;
    public String coupon_money;
    public String list_img;
    public String product_name;
    public double sell_price;
    public int num;
    public double freight;
    public String total;
    public String specs_name;
    public String specsId;
    public String productId;
    public String storeId;
    public String store_count;
}
