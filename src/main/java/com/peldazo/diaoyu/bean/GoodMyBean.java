/*
 * A count plus a list of GoodMy product entries.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class GoodMyBean implements Serializable {
    public int count;
    public List<GoodMy> list;
    public class GoodMy implements Serializable{
     public String looks;
        public String sell_price;
        public String list_img;
        public String product_name;
        public String productId;
    }
}
