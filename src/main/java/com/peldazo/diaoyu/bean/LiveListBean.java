/*
 * Room listings: a count, a list of Lists rooms, Style entries and a tui list of rooms.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class LiveListBean implements Serializable {
    public int count;
    public List<Lists>list;
    public List<Style> style;
    public List<Tui> tui;
    public class Tui implements Serializable{
        public String image_path;
        public String name;
        public String roomId;
    }
    /**
     * Each room has an int member_num, while the other fields are strings.
     */
    public class Lists implements Serializable{
        public String city;
        public String image_path;
        public int member_num;
        public String name;
        public String roomId;
    }
}
