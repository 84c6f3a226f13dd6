/*
 * Holds a status code together with one nested ShopNo block of money figures: total, deduction,
 * amount to pay, send fee and coin count. Unlike OrderBean, it does not extend BaseModel.
 */
package com.obridor.fish.order.bean;

public class OrderPreview {

    private int code;
    /**
     * The field named shop_no holds a ShopNo object, not a shop identifier string as the same name
     * does in OrderBean.
     */
    private ShopNo shop_no;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ShopNo getShop_no() {
        return shop_no;
    }

    public void setShop_no(ShopNo shop_no) {
        this.shop_no = shop_no;
    }

    public static class ShopNo {

        /**
         * All five values are primitive doubles, so absent ones read as 0.0, and no relation among
         * them is computed here.
         */
        private double money_total;
        private double money_deduction;
        private double money_pay;
        private double send_fee;
        private double coin_count;

        public double getMoney_total() {
            return money_total;
        }

        public void setMoney_total(double money_total) {
            this.money_total = money_total;
        }

        public double getMoney_deduction() {
            return money_deduction;
        }

        public void setMoney_deduction(double money_deduction) {
            this.money_deduction = money_deduction;
        }

        public double getMoney_pay() {
            return money_pay;
        }

        public void setMoney_pay(double money_pay) {
            this.money_pay = money_pay;
        }

        public double getSend_fee() {
            return send_fee;
        }

        public void setSend_fee(double send_fee) {
            this.send_fee = send_fee;
        }

        public double getCoin_count() {
            return coin_count;
        }

        public void setCoin_count(double coin_count) {
            this.coin_count = coin_count;
        }
    }
}
