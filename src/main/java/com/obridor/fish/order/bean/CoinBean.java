/*
 * Holds coin figures as plain properties, each read and written through a matching getter and
 * setter, with no checks or derived values; it extends BaseModel.
 */
package com.obridor.fish.order.bean;

import com.obridor.baselib.bean.BaseModel;

public class CoinBean extends BaseModel {

    /**
     * These two counts are text, unlike the double fields below, so callers must parse them before
     * doing arithmetic and must handle null or non-numeric values themselves.
     */
    private String order_valid_max_count;
    private String user_coins_count;
    /**
     * These three are primitive doubles, so an unset value reads as 0.0 rather than null, and a
     * missing amount cannot be told apart from a real zero.
     */
    private double coin_cost;
    private double valid_max_count;
    private double valid_deduction_money;

    public String getOrder_valid_max_count() {
        return order_valid_max_count;
    }

    public void setOrder_valid_max_count(String order_valid_max_count) {
        this.order_valid_max_count = order_valid_max_count;
    }

    public String getUser_coins_count() {
        return user_coins_count;
    }

    public void setUser_coins_count(String user_coins_count) {
        this.user_coins_count = user_coins_count;
    }

    public double getCoin_cost() {
        return coin_cost;
    }

    public void setCoin_cost(double coin_cost) {
        this.coin_cost = coin_cost;
    }

    public double getValid_max_count() {
        return valid_max_count;
    }

    public void setValid_max_count(double valid_max_count) {
        this.valid_max_count = valid_max_count;
    }

    public double getValid_deduction_money() {
        return valid_deduction_money;
    }

    public void setValid_deduction_money(double valid_deduction_money) {
        this.valid_deduction_money = valid_deduction_money;
    }
}
