/*
 * Read-only record of one withdrawal. Amounts arrive as strings and are shown as sent, and status
 * is a number whose display text comes separately in status_desc.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * One withdrawal of a shop: amounts, the platform's commission and its state (2 = failed).
 */
public class WithDrawalHistoryBean extends BaseModel {
    private String pay_time;
    /**
     * Compared as an int; the text to show for it is status_desc and is not derived from this
     * value here.
     */
    private int status;
    private String status_desc;
    private String money_amount;
    private String actual_money_amount;
    private String brokerage;
    private String notice;

    public String getPay_time() {
        return pay_time;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getMoney_amount() {
        return money_amount;
    }

    public String getActual_money_amount() {
        return actual_money_amount;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public String getNotice() {
        return notice;
    }
}
