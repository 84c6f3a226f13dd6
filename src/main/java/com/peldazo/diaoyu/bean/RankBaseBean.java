/*
 * Wraps a ranking list with code and message; each entry holds a member's image, name, total,
 * experience and an int experience_type.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//排行榜
public class RankBaseBean implements Serializable{
    public List<RankBean> data;
    public int code;
    public String message;

    public class RankBean implements Serializable{
        public String image_head,nickName,total,experience,memberId;
        public int experience_type;
    }
}
