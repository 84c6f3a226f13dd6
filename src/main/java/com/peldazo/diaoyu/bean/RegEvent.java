package com.peldazo.diaoyu.bean;

/**
 * EventBus message to MainActivity: flag "pop" with the reward price after registration, or
 * "teenager" with "1" when teenager mode was turned on.
 */
public class RegEvent {
    private String flag;
    private String price;

    public RegEvent(String flag, String price) {
        this.flag = flag;
        this.price = price;
    }

    public String getFlag() {
        return flag;
    }

    public String getPrice() {
        return price;
    }
}
