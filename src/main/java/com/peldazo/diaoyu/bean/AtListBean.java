/*
 * A total count plus a list of AtList entries with user and follow fields.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class AtListBean implements Serializable {
    public int count;
    public List<AtList> list;
    public class AtList implements Serializable{
        public String nickName;
        public int is_focus;
        public String memberIds;
        public String image_head;
        public String memberId;
        /**
         * A second int follow flag, kept apart from is_focus.
         */
        public int is_focus2;
    }
}
