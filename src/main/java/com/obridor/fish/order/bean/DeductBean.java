package com.obridor.fish.order.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * An order paid partly with the user's coupon money: the order, the shop and the amount used.
 */
public class DeductBean extends BaseModel {
    private String order_no;
    private String used_award_money_amount;
    private ShopInfo shop_info;

    public String getOrder_no() {
        return order_no;
    }

    public String getUsed_award_money_amount() {
        return used_award_money_amount;
    }

    public ShopInfo getShop_info() {
        return shop_info;
    }

    public static class ShopInfo extends BaseModel {
        private String shop_no;
        private String shop_name;

        public String getShop_name() {
            return shop_name;
        }
    }
}
