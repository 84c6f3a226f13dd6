/*
 * Records one renewal payment extending BaseModel, with payment and refund identifiers, times,
 * amount, shop and status. Several fields are typed Object, so they keep whatever value was
 * assigned, and the amount is a String here rather than a number. Apart from buy_days, every field
 * has a getter and setter that only store or return it.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class RenewHistoryBean extends BaseModel {

    private String channel_bill_no;
    private String channel_payment;
    /**
     * Object-typed fields (this one, fee_method_id, pay_deadtime, refund_no, refund_time) may hold
     * any type or null; check the runtime type before casting.
     */
    private Object channel_refund_bill_no;
    /**
     * A String, unlike the Double fee_amount in RenewFeeBean; convert it explicitly before doing
     * arithmetic.
     */
    private String fee_amount;
    /**
     * Only a getter is declared for this field, so code outside this class cannot assign it. As a
     * boxed Integer it reads null when unassigned.
     */
    private Integer buy_days;
    private Object fee_method_id;
    private Integer id;
    private Object pay_deadtime;
    private String pay_no;
    private String pay_time;
    private Object refund_no;
    private Object refund_time;
    private String shop_no;
    /**
     * Boxed Integer: null when unset, so compare with equals or check for null before unboxing.
     */
    private Integer status;

    public String getChannel_bill_no() {
        return channel_bill_no;
    }

    public void setChannel_bill_no(String channel_bill_no) {
        this.channel_bill_no = channel_bill_no;
    }

    public String getChannel_payment() {
        return channel_payment;
    }

    public void setChannel_payment(String channel_payment) {
        this.channel_payment = channel_payment;
    }

    public Object getChannel_refund_bill_no() {
        return channel_refund_bill_no;
    }

    public void setChannel_refund_bill_no(Object channel_refund_bill_no) {
        this.channel_refund_bill_no = channel_refund_bill_no;
    }

    public Integer getBuy_days() {
        return buy_days;
    }

    public String getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(String fee_amount) {
        this.fee_amount = fee_amount;
    }

    public Object getFee_method_id() {
        return fee_method_id;
    }

    public void setFee_method_id(Object fee_method_id) {
        this.fee_method_id = fee_method_id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getPay_deadtime() {
        return pay_deadtime;
    }

    public void setPay_deadtime(Object pay_deadtime) {
        this.pay_deadtime = pay_deadtime;
    }

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public Object getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(Object refund_no) {
        this.refund_no = refund_no;
    }

    public Object getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(Object refund_time) {
        this.refund_time = refund_time;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
