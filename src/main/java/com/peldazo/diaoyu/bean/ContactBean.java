/*
 * Two separate lists of people, focus and friends.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class ContactBean implements Serializable {
    public List<Focus> focus;
    public List<Friend> friends;
    public class Focus implements Serializable{
        public String image_head;
        public String memberId;
        public String nickName;
    }
    /**
     * Has the same fields as Focus but is a separate type, so the two are not interchangeable.
     */
    public class Friend implements Serializable{
        public String image_head;
        public String memberId;
        public String nickName;
    }
}
