/*
 * Carries four wallet amounts as strings, each set and read through a plain getter and setter. No
 * arithmetic links them: the class neither checks nor derives one value from another, so any total
 * or parse is done by callers.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class ShopWalletInfoBean extends BaseModel {
    /**
     * shop_money_frozen : 冻结中
     * shop_money_withdrawal : 可提现
     * total_pay : 总收入
     */

    private String shop_money;
    /**
     * Stored as text, so an unset amount is null rather than zero.
     */
    private String shop_money_frozen;
    private String shop_money_withdrawal;
    private String total_pay;

    public String getShop_money() {
        return shop_money;
    }

    public void setShop_money(String shop_money) {
        this.shop_money = shop_money;
    }

    public String getShop_money_frozen() {
        return shop_money_frozen;
    }

    public void setShop_money_frozen(String shop_money_frozen) {
        this.shop_money_frozen = shop_money_frozen;
    }

    public String getShop_money_withdrawal() {
        return shop_money_withdrawal;
    }

    public void setShop_money_withdrawal(String shop_money_withdrawal) {
        this.shop_money_withdrawal = shop_money_withdrawal;
    }

    public String getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(String total_pay) {
        this.total_pay = total_pay;
    }
}
