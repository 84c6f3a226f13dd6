/*
 * Carries one order's data as plain properties: identifiers for the order, buyer, shop and
 * payment, money amounts, status codes, a list of OrderGoodsBean line items in wares_datas and a
 * UserBean in user_info. Every method only reads or writes one field, so no value is checked,
 * derived or kept consistent with another. For example, money_pay is not computed from money_total
 * and money_deduction here.
 */
package com.obridor.fish.order.bean;

import com.obridor.baselib.bean.BaseModel;
import com.obridor.baselib.common.bean.UserBean;

import java.util.List;

public class OrderBean extends BaseModel {

    private String user_no_shop_owner;
    private String shop_no;
    /**
     * money_deduction is a primitive double and defaults to 0.0, while money_total and money_pay
     * are boxed Double and stay null until set, so unboxing either without a null check throws
     * NullPointerException.
     */
    private double money_deduction;
    private Double money_total;
    private String user_no_buyer;
    /**
     * The payment channel, status, type and both delete flags are bare ints whose meanings are not
     * defined in this class; an unset one reads as 0, which callers cannot tell apart from a real
     * code 0.
     */
    private int channel_payment;
    private int status;
    private int delete_status_buyer;
    /**
     * Typed as Object, so whatever value is assigned is returned as is, and callers must check its
     * runtime type before casting.
     */
    private Object channel_refund_bill_no;
    private Double money_pay;
    private String order_no;
    private String code_verify_use;
    /**
     * Times are kept as unparsed strings; any parsing or time comparison happens outside this
     * class.
     */
    private String create_time;
    private String shop_name;
    private Object refund_no;
    private String deadtime_pay;
    private int delete_status_shop;
    private String pay_no;
    private int type;
    /**
     * The coin count is a string, so it must be parsed before any arithmetic.
     */
    private String used_coin_count;
    private String shop_phone;
    /**
     * need_send is a primitive boolean and reads false until it is set.
     */
    private boolean need_send;
    /**
     * The list reference is stored and returned directly, so changes made through the getter's
     * result are seen by every other holder of this bean; it is null until set.
     */
    private List<OrderGoodsBean> wares_datas;
    private UserBean user_info;

    public boolean isNeed_send() {
        return need_send;
    }

    public void setNeed_send(boolean need_send) {
        this.need_send = need_send;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
    }

    public UserBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserBean user_info) {
        this.user_info = user_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Double getMoney_pay() {
        return money_pay;
    }

    public void setMoney_pay(Double money_pay) {
        this.money_pay = money_pay;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderGoodsBean> getWares_datas() {
        return wares_datas;
    }

    public void setWares_datas(List<OrderGoodsBean> wares_datas) {
        this.wares_datas = wares_datas;
    }


    public int getChannel_payment() {
        return channel_payment;
    }

    public void setChannel_payment(int channel_payment) {
        this.channel_payment = channel_payment;
    }

    public Object getChannel_refund_bill_no() {
        return channel_refund_bill_no;
    }

    public void setChannel_refund_bill_no(Object channel_refund_bill_no) {
        this.channel_refund_bill_no = channel_refund_bill_no;
    }

    public String getCode_verify_use() {
        return code_verify_use;
    }

    public void setCode_verify_use(String code_verify_use) {
        this.code_verify_use = code_verify_use;
    }

    public String getDeadtime_pay() {
        return deadtime_pay;
    }

    public void setDeadtime_pay(String deadtime_pay) {
        this.deadtime_pay = deadtime_pay;
    }

    public int getDelete_status_buyer() {
        return delete_status_buyer;
    }

    public void setDelete_status_buyer(int delete_status_buyer) {
        this.delete_status_buyer = delete_status_buyer;
    }

    public int getDelete_status_shop() {
        return delete_status_shop;
    }

    public void setDelete_status_shop(int delete_status_shop) {
        this.delete_status_shop = delete_status_shop;
    }

    public String getUsed_coin_count() {
        return used_coin_count;
    }

    public void setUsed_coin_count(String used_coin_count) {
        this.used_coin_count = used_coin_count;
    }

    public double getMoney_deduction() {
        return money_deduction;
    }

    public void setMoney_deduction(double money_deduction) {
        this.money_deduction = money_deduction;
    }

    public Double getMoney_total() {
        return money_total;
    }

    public void setMoney_total(Double money_total) {
        this.money_total = money_total;
    }

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public Object getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(Object refund_no) {
        this.refund_no = refund_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_no_buyer() {
        return user_no_buyer;
    }

    public void setUser_no_buyer(String user_no_buyer) {
        this.user_no_buyer = user_no_buyer;
    }

    public String getUser_no_shop_owner() {
        return user_no_shop_owner;
    }

    public void setUser_no_shop_owner(String user_no_shop_owner) {
        this.user_no_shop_owner = user_no_shop_owner;
    }
}
