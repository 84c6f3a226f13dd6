/*
 * A count plus a list of FanList entries with user fields.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class FanListBean implements Serializable {
    public int count;
    public List<FanList> list;
    public class FanList implements Serializable{
        public String nickName;
        /**
         * A String here, unlike the int is_focus fields in the other beans.
         */
        public String is_focus;
        public String image_head;
        public String memberId;
    }
}
