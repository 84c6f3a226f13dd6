/*
 * Holds one String, new_wares_no, behind a getter and setter; it does not extend BaseModel.
 */
package com.obridor.fish.shop.bean;

public class DistributionBean {

    private String new_wares_no;

    public String getNew_wares_no() {
        return new_wares_no;
    }

    public void setNew_wares_no(String new_wares_no) {
        this.new_wares_no = new_wares_no;
    }
}
