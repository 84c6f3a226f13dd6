/*
 * Serializable spec entry with int stock and an int price.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class FormatBean implements Serializable {
    public String specsId;
    public String specs_name;
    public int store_count;
    public int sell_price;
}
