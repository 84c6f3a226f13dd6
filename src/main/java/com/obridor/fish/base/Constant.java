/*
 * Shared constants: the preference key that gates SDK start-up in MApplication, the WeChat app id
 * used by PayUtils, and integer ids that tell tabs and pages apart.
 */
package com.obridor.fish.base;

public class Constant {
    public static final String IS_NOT_SHOW_FIRST = "IS_NOT_SHOW_FIRST";
    public static final String WECHAT_ID = "";
    public static final int HOME_TAB = 0;
    public static final int UNION_TAB = 2;
    public static final int MINE_TAB = 3;
    public static final int ATTENTION_TAB = 4;
    public static final int GOODS_MANAGE_TAB = 5;
    public static final int ORDERS_TAB = 6;
    public static final int ORDERS_ITEMS = 7;
    public static final int ORDER_MANAGE_TAB= 8;
    public static final int COUPON_TAB= 9;
}
