/*
 * A count plus a list of GrowList entries, each with string num, content and time.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class GrowListBean implements Serializable {
    public int count;
    public List<GrowList> list;
    public class GrowList implements Serializable{
        public String experiencelistId;
        public String num;
        public String content;
        public String create_time;
    }
}
