/*
 * Serializable holder of one address entry and its default flag.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class AddrBean implements Serializable {
    public String trueName;
    public String tel;
    public String address;
    public String area;
    public String addressId;
    public int is_default;
    /**
     * Starts false on every new instance.
     */
    public boolean is_choose=false;
}
