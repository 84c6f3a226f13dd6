/*
 * Code and message plus a list of Gift entries.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class GiftBean implements Serializable{
    public int code;
    public String message;
    public List<Gift> data;
    public class Gift implements Serializable{
        public String giftId;
        public String name;
        public String image;
        public String price;
        /**
         * Starts false on every new instance.
         */
        public boolean is_choose=false;
    }
}
