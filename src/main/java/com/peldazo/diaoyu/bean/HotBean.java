/*
 * Serializable price, hours and plays strings with a selection flag that starts false.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class HotBean implements Serializable {
    public boolean is_select=false;
    public String price;
    public String hours;
    public String plays;
}
