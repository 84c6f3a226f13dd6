/*
 * Holds one renewal fee option extending BaseModel, with boxed numbers for days, discount and
 * amounts plus an isSelected flag. Fields are stored and returned unchanged.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class RenewFeeBean extends BaseModel {

    /**
     * Boxed Integer and Double fields are null until set; unboxing one of them into a primitive
     * throws NullPointerException.
     */
    private Integer buy_days;
    private Double discount;
    private Double fee_amount;
    /**
     * Kept independently of fee_amount and discount; nothing here computes it from them.
     */
    private Double fee_amount_discount;
    private Integer id;
    private String name;
    /**
     * Primitive, so it defaults to false; the accessors expose it as property selected.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getBuy_days() {
        return buy_days;
    }

    public void setBuy_days(Integer buy_days) {
        this.buy_days = buy_days;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(Double fee_amount) {
        this.fee_amount = fee_amount;
    }

    public Double getFee_amount_discount() {
        return fee_amount_discount;
    }

    public void setFee_amount_discount(Double fee_amount_discount) {
        this.fee_amount_discount = fee_amount_discount;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
